// Minecraft stand-in: a registry key (here a world's dimension key).
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
