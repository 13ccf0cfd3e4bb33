// Cobblemon stand-in: a request for one action of one active Pokémon.
package com.cobblemon.mod.common.client.battle;

public record SingleActionRequest(ActiveClientBattlePokemon getActivePokemon) {
}
