// Cobblemon stand-in: a Pokémon in battle as the client sees it.
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

public record ClientBattlePokemon(UUID getUuid, String name) {
    @Override
    public String toString() {
        return name;
    }
}
