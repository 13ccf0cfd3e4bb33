// Minecraft stand-in: an entity type.
package net.minecraft;

public class class_1299 {
    public static final class_1299 field_42456 = new class_1299();
}
