/*
 * Filters the list returned by ClientBattleActor.getActivePokemon through RaidPhantomClientHelper,
 * so phantom entries can be hidden from the getter's callers. The helper's result is compared by
 * identity: the return value is swapped only when the helper hands back a different list object,
 * and getting the same list back leaves the original result in place.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;

import io.github.bratatix.raiddensclient.RaidPhantomClientHelper;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientBattleActor.class)
public abstract class ClientBattleActorBattleExtrasPresentationMixin {

    @Inject(method = "getActivePokemon", at = @At("RETURN"), cancellable = true)
    private void raiddensclient$hidePhantomActivePokemonFromBattleExtras(
            CallbackInfoReturnable<List<ActiveClientBattlePokemon>> cir
    ) {
        List<ActiveClientBattlePokemon> activePokemon = cir.getReturnValue();
        List<ActiveClientBattlePokemon> visiblePokemon =
                RaidPhantomClientHelper.getVisibleActivePokemonForBattleExtras(activePokemon);
        if (visiblePokemon != activePokemon) {
            cir.setReturnValue(visiblePokemon);
        }
    }
}
