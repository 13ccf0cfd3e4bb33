// Cobblemon stand-in: Pokédex progress of a species.
package com.cobblemon.mod.common.api.pokedex;

public enum PokedexEntryProgress {
    NONE
}
