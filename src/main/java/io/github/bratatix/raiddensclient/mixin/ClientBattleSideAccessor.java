/*
 * Exposes ClientBattleSide's actors field directly, giving the stored list rather than what the
 * filtered getActors getter returns.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientBattleSide.class)
public interface ClientBattleSideAccessor {
    @Accessor("actors")
    List<ClientBattleActor> raiddensclient$getRawActors();
}
