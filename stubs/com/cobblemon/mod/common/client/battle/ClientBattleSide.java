// Cobblemon stand-in: one side of a battle; its actors are kept in the field `actors`.
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public class ClientBattleSide {
    final List<ClientBattleActor> actors;

    public ClientBattleSide(ClientBattleActor... actors) {
        this.actors = List.of(actors);
        for (ClientBattleActor actor : actors) actor.side = this;
    }

    public List<ActiveClientBattlePokemon> getActiveClientBattlePokemon() {
        return actors.stream().flatMap(actor -> actor.activePokemon.stream()).toList();
    }

    public List<ClientBattleActor> getActors() {
        return actors;
    }
}
