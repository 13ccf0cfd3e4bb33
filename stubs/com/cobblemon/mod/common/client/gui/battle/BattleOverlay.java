// Cobblemon stand-in: the battle overlay; a render pass calls drawTile per active Pokémon (side 1, the player's, on the left), and drawTile records each tile.
package com.cobblemon.mod.common.client.gui.battle;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_332;

public class BattleOverlay {
    public final List<Tile> drawn = new ArrayList<>();

    public record Tile(ActiveClientBattlePokemon pokemon, boolean left, int rank) {
    }

    public void render(class_332 context, float partialTicks) {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        renderSide(context, partialTicks, battle.getSide1(), true);
        renderSide(context, partialTicks, battle.getSide2(), false);
    }

    private void renderSide(class_332 context, float partialTicks, ClientBattleSide side, boolean left) {
        List<ActiveClientBattlePokemon> pokemon = side.getActiveClientBattlePokemon();
        for (int rank = 0; rank < pokemon.size(); rank++) {
            drawTile(context, partialTicks, pokemon.get(rank), left, rank, PokedexEntryProgress.NONE, false, false, false);
        }
    }

    public void drawTile(class_332 context, float partialTicks, ActiveClientBattlePokemon battlePokemon, boolean left, int rank,
            PokedexEntryProgress state, boolean renderedCommand, boolean isHovered, boolean isCompact) {
        // Nothing is drawn here: this drawTile only animates the Pokémon and records a Tile,
        // whereas Cobblemon's drawTile renders the tile itself.
        battlePokemon.animate(partialTicks);
        drawn.add(new Tile(battlePokemon, left, rank));
    }
}
