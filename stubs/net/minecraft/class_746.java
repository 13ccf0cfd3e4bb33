// Minecraft stand-in: the client player.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1297 {
    public class_746(UUID uuid, class_243 pos) {
        // The type is null here, unlike Minecraft, where a player has the player type.
        super(null, uuid, pos);
    }
}
