// Cobblemon stand-in: the client singleton and its current battle.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.battle.ClientBattle;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();
    public ClientBattle battle;

    public ClientBattle getBattle() {
        return battle;
    }
}
