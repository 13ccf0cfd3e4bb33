// Cobblemon stand-in: a battle actor (UUID, display name); its Pokémon in the field `activePokemon`.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class ClientBattleActor {
    final List<ActiveClientBattlePokemon> activePokemon = new ArrayList<>();
    private final UUID uuid;
    private final class_5250 displayName;
    ClientBattleSide side;

    public ClientBattleActor(UUID uuid, String displayName) {
        this.uuid = uuid;
        this.displayName = class_2561.method_43470(displayName);
    }

    public UUID getUuid() {
        return uuid;
    }

    public class_5250 getDisplayName() {
        return displayName;
    }

    public List<ActiveClientBattlePokemon> getActivePokemon() {
        return activePokemon;
    }
}
