/*
 * Rebuilds the target-selection tiles once the screen is constructed, dropping phantom opponent
 * slots and placing the rest again. Allies and opponents are ranked separately in the order the
 * original tiles appear. Each rank maps to a column 93 pixels apart, centred on the screen using
 * the size of the requesting Pokémon's side. The tile list is replaced only when at least one
 * phantom was removed, so other battles keep the constructor's layout.
 */
package io.github.bratatix.raiddensclient.mixin;

import com.cobblemon.mod.common.battles.InBattleGimmickMove;
import com.cobblemon.mod.common.battles.InBattleMove;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleTargetSelection;

import io.github.bratatix.raiddensclient.RaidPhantomClientHelper;

import java.util.ArrayList;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BattleTargetSelection.class)
public abstract class BattleTargetSelectionPhantomMixin {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void raiddensclient$rebuildVisibleTargets(
        BattleGUI gui,
        SingleActionRequest request,
        InBattleMove move,
        String gimmickId,
        InBattleGimmickMove gimmickMove,
        CallbackInfo ci
    ) {
        BattleTargetSelection self = (BattleTargetSelection) (Object) this;
        var tiles = self.getTargetTiles();
        var rebuiltTiles = new ArrayList<BattleTargetSelection.TargetTile>(tiles.size());
        boolean hidAny = false;
        int sharedTeamSize = 0;
        // The side is counted by iterating it, and an empty side counts as one.
        for (Object ignored : request.getActivePokemon().getSidePokemon()) {
            sharedTeamSize++;
        }
        if (sharedTeamSize <= 0) {
            sharedTeamSize = 1;
        }

        // Windows taller than 304 place the row 74 above the vertical centre; shorter ones anchor
        // it 226 above the bottom, e.g. height 400 gives 126 and height 300 gives 74.
        float yPos = class_310.method_1551().method_22683().method_4502() > 304
            ? (class_310.method_1551().method_22683().method_4502() / 2.0F) - 74.0F
            : class_310.method_1551().method_22683().method_4502() - 226.0F;
        float xStart = class_310.method_1551().method_22683().method_4486() / 2.0F;
        int visibleAllyIndex = 0;
        int visibleOpponentIndex = 0;

        // Re-lay out the remaining tiles so no gaps are left where phantom slots were
        for (var tile : tiles) {
            if (RaidPhantomClientHelper.isPhantomOpponentSlot(tile.getTarget())) {
                hidAny = true;
                continue;
            }

            boolean sameSide = tile.getTarget().isAllied(request.getActivePokemon());
            int rank = sameSide ? visibleAllyIndex : visibleOpponentIndex;
            // e.g. width 480 and side size 2: xStart 240, so x = 240 - 95 + 2 + 93 * rank, giving
            // 147 then 240; allies sit 34 below the opponent row.
            float x = xStart - ((95 * sharedTeamSize) / 2.0F) + 2 + (rank * 93);
            float y = yPos + 44.0F + (sameSide ? 34.0F : 0.0F);
            rebuiltTiles.add(
                self.new TargetTile(
                    self,
                    tile.getTarget(),
                    x,
                    y,
                    tile.getArrowDirection()
                )
            );

            if (sameSide) {
                visibleAllyIndex++;
                continue;
            }
            visibleOpponentIndex++;
        }

        // Without a hidden slot the original tiles stay, even though new positions were computed.
        if (hidAny) {
            self.setTargetTiles(rebuiltTiles);
        }
    }
}
