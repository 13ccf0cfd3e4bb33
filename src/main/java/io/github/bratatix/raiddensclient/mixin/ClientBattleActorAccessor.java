/*
 * Exposes ClientBattleActor's activePokemon field directly, giving the stored list rather than
 * what the filtered getActivePokemon getter returns.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientBattleActor.class)
public interface ClientBattleActorAccessor {
    @Accessor("activePokemon")
    List<ActiveClientBattlePokemon> raiddensclient$getRawActivePokemon();
}
