// Minecraft stand-in: a shape context.
package net.minecraft;

public interface class_3726 {
}
