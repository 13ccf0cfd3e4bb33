// Minecraft stand-in: text formatting (the codes the mod uses).
package net.minecraft;

public enum class_124 {
    field_1080("gray"), field_1051("obfuscated"), field_1076("light_purple"), field_1068("white");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
