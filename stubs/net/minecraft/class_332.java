// Minecraft stand-in: the draw context.
package net.minecraft;

public class class_332 {
}
