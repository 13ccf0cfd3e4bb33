// Minecraft stand-in: a vertex-consumer provider; nothing is drawn here.
package net.minecraft;

public interface class_4597 {
}
