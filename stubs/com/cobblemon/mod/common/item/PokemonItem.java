// Cobblemon stand-in: the item that shows a Pokémon's model, with a tint.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1799;
import org.joml.Vector4f;

public record PokemonItem(String species, Vector4f tint) {
    public static class_1799 from(Pokemon pokemon, int count, Vector4f tint) {
        return new class_1799(new PokemonItem(pokemon.species(), tint), count);
    }
}
