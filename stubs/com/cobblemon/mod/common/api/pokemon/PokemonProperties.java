// Cobblemon stand-in: Pokémon properties parsed from "key=value" words; the species is the one that matters here.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public final class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;

    public Pokemon create() {
        if (species == null) throw new IllegalStateException("no species");
        return new Pokemon(species);
    }

    public static final class Companion {
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            for (String word : text.trim().split("\\s+")) {
                if (word.startsWith("species=")) properties.species = word.substring("species=".length());
            }
            return properties;
        }
    }
}
