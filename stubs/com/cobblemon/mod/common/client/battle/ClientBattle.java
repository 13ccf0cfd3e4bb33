// Cobblemon stand-in: a battle as the client sees it (two sides).
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public record ClientBattle(ClientBattleSide getSide1, ClientBattleSide getSide2) {
    public List<ClientBattleSide> getSides() {
        return List.of(getSide1, getSide2);
    }
}
