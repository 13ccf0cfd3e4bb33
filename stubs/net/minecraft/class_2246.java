// Minecraft stand-in: the blocks registry (the blocks the mod and its hosts use).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10499 = new class_2248("barrier");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_27159 = new class_2248("field_27159");
}
