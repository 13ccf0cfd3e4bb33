/*
 * Tests that the client hides the raid's phantom bosses from the battle overlay, target selection
 * and the Battle Extras tooltip, while getActors still gives all actors to other callers and every
 * boss is still animated. Each test begins with ClientSession.raidBattle, which seats the player
 * and two allies against three Raid Boss actors and makes that the current battle. In that battle,
 * bosses index 1 is the real one.
 */
package io.github.bratatix.raiddensclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import battleextras.BattleExtrasTooltip;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay;
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay.Tile;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleTargetSelection;
import example.ClientSession;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RaidBattleTest {
    private ClientBattle battle;
    private List<ActiveClientBattlePokemon> players;
    private List<ActiveClientBattlePokemon> bosses;

    @BeforeEach
    void start() {
        class_310 client = ClientSession.start();
        // The player's id goes to the first actor, so side 1 is the player's side.
        battle = ClientSession.raidBattle(client.field_1724.method_5667());
        players = pokemon(battle.getSide1());
        bosses = pokemon(battle.getSide2());
    }

    /**
     * Flattens each actor's active Pokémon in actor order. It reads through getActors from this
     * class, so it shows what callers other than Battle Extras see.
     */
    private static List<ActiveClientBattlePokemon> pokemon(ClientBattleSide side) {
        return side.getActors().stream().flatMap(actor -> actor.getActivePokemon().stream()).toList();
    }

    private static List<Tile> overlay() {
        BattleOverlay overlay = new BattleOverlay();
        // No graphics context and zero partial ticks are passed. The test only reads the tiles the
        // overlay records in drawn.
        overlay.render(null, 0);
        return overlay.drawn;
    }

    @Test
    void theOverlayDrawsOnlyTheRealBossAtRankZeroAndStillAnimatesPhantoms() {
        // Each tile is the Pokémon, whether it is allied, and its rank. The three players take
        // ranks 0 to 2, then only the middle boss follows, renumbered to rank 0 so no empty slot
        // is left where the first phantom stood.
        assertEquals(List.of(new Tile(players.get(0), true, 0), new Tile(players.get(1), true, 1), new Tile(players.get(2), true, 2),
                new Tile(bosses.get(1), false, 0)), overlay());
        // All three bosses, phantoms included, are animated exactly once by the single render.
        assertEquals(List.of(1, 1, 1), bosses.stream().map(boss -> boss.animations).toList());
    }

    @Test
    void targetSelectionOffersNoPhantomsAndLeavesNoGaps() {
        // The request is for the player's own Pokémon. The GUI, move and gimmick arguments are
        // null because the stub constructor reads only the request.
        List<BattleTargetSelection.TargetTile> tiles = new BattleTargetSelection(null, new SingleActionRequest(players.get(0)), null, null, null).getTargetTiles();
        assertEquals(List.of(players.get(0), players.get(1), players.get(2), bosses.get(1)), tiles.stream().map(BattleTargetSelection.TargetTile::getTarget).toList());
        // The stub places a tile at xStart + rank * 93. The boss can share the player's x only if
        // its rank became 0, which means the phantoms were dropped from the side's active list
        // itself, not just left out of the tiles.
        assertEquals(tiles.get(0).x, tiles.get(3).x);
        // Allies get 34 added to y and opponents get nothing, so the boss tile at yPos + 44 sits
        // 34 above the player's tile at yPos + 78.
        assertEquals(tiles.get(0).y - 34, tiles.get(3).y);
    }

    @Test
    void battleExtrasTooltipsSeeNoPhantomsWhileOtherCallersSeeAll() {
        ClientBattleSide opponents = battle.getSide2();
        // On the boss side, Battle Extras sees only the real boss, but the player side comes back
        // unchanged.
        assertEquals(List.of(bosses.get(1)), BattleExtrasTooltip.renderTooltipAtPosition(opponents));
        assertEquals(players, BattleExtrasTooltip.renderTooltipAtPosition(battle.getSide1()));
        // The test's own helper, reading the same side through getActors, still gets all three
        // bosses, so the filtering depends on the caller.
        assertEquals(bosses, pokemon(opponents));
    }

    @Test
    void onlySeveralRaidBossesMakePhantomsAndWithoutAPlayerTheirSideIsTheOpponents() {
        // One Raid Boss beside a trainer. By the test name, a lone raid boss makes no phantoms, so
        // nothing here is filtered.
        ClientBattleSide ordinary = new ClientBattleSide(ClientSession.actor(UUID.randomUUID(), "Raid Boss", "mewtwo"),
                ClientSession.actor(UUID.randomUUID(), "Trainer", "onix"));
        CobblemonClient.INSTANCE.battle = new ClientBattle(battle.getSide1(), ordinary);
        List<ActiveClientBattlePokemon> opponents = pokemon(ordinary);
        // subList(3, 5) skips the three player tiles. Both opponents keep ranks 0 and 1.
        assertEquals(List.of(new Tile(opponents.get(0), false, 0), new Tile(opponents.get(1), false, 1)), overlay().subList(3, 5));
        assertEquals(opponents, BattleExtrasTooltip.renderTooltipAtPosition(ordinary));

        // With no player, and the boss side passed first, the boss side must still be taken as the
        // opponents and filtered.
        class_310.method_1551().field_1724 = null;
        CobblemonClient.INSTANCE.battle = new ClientBattle(battle.getSide2(), battle.getSide1());
        assertEquals(List.of(bosses.get(1)), BattleExtrasTooltip.renderTooltipAtPosition(battle.getSide2()));
    }
}
