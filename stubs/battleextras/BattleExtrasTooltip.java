// Battle Extras stand-in: its tooltip reads a side's actors and their active Pokémon.
package battleextras;

import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import java.util.List;

public final class BattleExtrasTooltip {
    public static List<ActiveClientBattlePokemon> renderTooltipAtPosition(ClientBattleSide side) {
        return side.getActors().stream().flatMap(actor -> actor.getActivePokemon().stream()).toList();
    }
}
