// Minecraft stand-in: the items registry (the fallback item the mod shows).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8157 = new class_1792("field_8157");
}
