/*
 * Intercepts the battle overlay's drawTile for opposing-side tiles only. Phantom opponent slots
 * are not drawn. Any other opponent whose visible rank differs from its slot index is drawn again
 * at that rank, so the gap left by a hidden slot closes. The redraw calls drawTile again, which
 * re-enters this hook with the new index.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay;

import io.github.bratatix.raiddensclient.RaidPhantomClientHelper;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BattleOverlay.class)
public class BattleOverlayPhantomMixin {

    @Inject(method = "drawTile", at = @At("HEAD"), cancellable = true)
    private void raiddensclient$hidePhantomSlotsAndCompressRank(
        class_332 context,
        float partialTicks,
        ActiveClientBattlePokemon battlePokemon,
        boolean left,
        int originalIndex,
        PokedexEntryProgress state,
        boolean renderedCommand,
        boolean isHovered,
        boolean isCompact,
        CallbackInfo ci
    ) {
        // Tiles drawn with left set pass through untouched.
        if (left) {
            return;
        }
        if (RaidPhantomClientHelper.isPhantomOpponentSlot(battlePokemon)) {
            // Keep the phantom's animation state ticking without drawing its tile
            battlePokemon.animate(partialTicks);
            ci.cancel();
            return;
        }

        int visibleIndex = RaidPhantomClientHelper.getVisibleOpponentRank(battlePokemon, originalIndex);
        if (visibleIndex == originalIndex) {
            return;
        }

        // The original draw is cancelled first, so the tile is drawn once, at its visible index.
        ci.cancel();
        ((BattleOverlay) (Object) this).drawTile(
            context,
            partialTicks,
            battlePokemon,
            false,
            visibleIndex,
            state,
            renderedCommand,
            isHovered,
            isCompact
        );
    }
}
