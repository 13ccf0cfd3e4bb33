// Cobblemon stand-in: the target selection screen; its constructor lays out a TargetTile per active Pokémon, each side in a row.
package com.cobblemon.mod.common.client.gui.battle.subscreen;

import com.cobblemon.mod.common.battles.InBattleGimmickMove;
import com.cobblemon.mod.common.battles.InBattleMove;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1041;
import net.minecraft.class_310;

public class BattleTargetSelection {
    private List<TargetTile> targetTiles = new ArrayList<>();

    public BattleTargetSelection(BattleGUI gui, SingleActionRequest request, InBattleMove move, String gimmickId, InBattleGimmickMove gimmickMove) {
        ActiveClientBattlePokemon user = request.getActivePokemon();
        class_1041 window = class_310.method_1551().method_22683();
        float yPos = window.method_4502() > 304 ? window.method_4502() / 2.0F - 74.0F : window.method_4502() - 226.0F;
        float xStart = window.method_4486() / 2.0F - (95 * user.getSidePokemon().size()) / 2.0F + 2;
        for (var side : CobblemonClient.INSTANCE.getBattle().getSides()) {
            List<ActiveClientBattlePokemon> targets = side.getActiveClientBattlePokemon();
            for (int rank = 0; rank < targets.size(); rank++) {
                boolean ally = targets.get(rank).isAllied(user);
                targetTiles.add(new TargetTile(this, targets.get(rank), xStart + rank * 93, yPos + 44.0F + (ally ? 34.0F : 0.0F), 0));
            }
        }
    }

    public List<TargetTile> getTargetTiles() {
        return targetTiles;
    }

    public void setTargetTiles(List<TargetTile> targetTiles) {
        this.targetTiles = targetTiles;
    }

    public class TargetTile {
        private final ActiveClientBattlePokemon target;
        public final float x;
        public final float y;
        private final int arrowDirection;

        public TargetTile(BattleTargetSelection selection, ActiveClientBattlePokemon target, float x, float y, int arrowDirection) {
            this.target = target;
            this.x = x;
            this.y = y;
            this.arrowDirection = arrowDirection;
        }

        public ActiveClientBattlePokemon getTarget() {
            return target;
        }

        public int getArrowDirection() {
            return arrowDirection;
        }

        @Override
        public String toString() {
            return target + " at (" + x + ", " + y + ")";
        }
    }
}
