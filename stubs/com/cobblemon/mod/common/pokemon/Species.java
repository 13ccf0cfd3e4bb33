// Cobblemon stand-in: a species; its translated name is the capitalised species name.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public record Species(String name) {
    public class_5250 getTranslatedName() {
        return class_2561.method_43470(name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }
}
