// Cobblemon stand-in: an actor's active battle slot.
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public class ActiveClientBattlePokemon {
    private final ClientBattleActor actor;
    private final ClientBattlePokemon battlePokemon;
    public int animations;

    public ActiveClientBattlePokemon(ClientBattleActor actor, ClientBattlePokemon battlePokemon) {
        this.actor = actor;
        this.battlePokemon = battlePokemon;
        actor.activePokemon.add(this);
    }

    public ClientBattleActor getActor() {
        return actor;
    }

    public ClientBattlePokemon getBattlePokemon() {
        return battlePokemon;
    }

    public void animate(float partialTicks) {
        animations++;
    }

    public List<ActiveClientBattlePokemon> getSidePokemon() {
        return actor.side.getActiveClientBattlePokemon();
    }

    public boolean isAllied(ActiveClientBattlePokemon other) {
        return actor.side == other.actor.side;
    }

    @Override
    public String toString() {
        return battlePokemon.toString();
    }
}
