/*
 * Filters the list returned by ClientBattleSide.getActors, passing the side itself to
 * RaidPhantomClientHelper so the helper can judge each side's actors. As with the active-Pokémon
 * getter, the result replaces the return value only when the helper hands back a different list
 * instance; getting the same list back keeps the original result.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;

import io.github.bratatix.raiddensclient.RaidPhantomClientHelper;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientBattleSide.class)
public abstract class ClientBattleSideBattleExtrasPresentationMixin {

    @Inject(method = "getActors", at = @At("RETURN"), cancellable = true)
    private void raiddensclient$hidePhantomActorsFromBattleExtras(
            CallbackInfoReturnable<List<ClientBattleActor>> cir
    ) {
        ClientBattleSide self = (ClientBattleSide) (Object) this;
        List<ClientBattleActor> actors = cir.getReturnValue();
        List<ClientBattleActor> visibleActors = RaidPhantomClientHelper.getVisibleOpponentActorsForBattleExtras(self, actors);
        if (visibleActors != actors) {
            cir.setReturnValue(visibleActors);
        }
    }
}
