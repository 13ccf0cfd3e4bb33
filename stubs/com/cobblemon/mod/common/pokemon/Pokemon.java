// Cobblemon stand-in: a Pokémon, known here by its species.
package com.cobblemon.mod.common.pokemon;

public record Pokemon(String species) {
    public Species getSpecies() {
        return new Species(species);
    }
}
