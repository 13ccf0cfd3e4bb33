/*
 * Decides which opponent slots and actors in the current Cobblemon client battle are phantoms.
 * When the opponent side has more than one actor whose display name is exactly "Raid Boss", the
 * middle one of those actors is kept as the real boss, and the slots of every other such actor
 * count as phantoms. The opponent side is found by looking for the local player's UUID among each
 * side's actors. If that fails, the first side with several raid boss actors is used. The public
 * methods answer phantom checks and give a slot's rank among the non-phantom opponents. They also
 * drop phantoms from actor and active-Pokémon lists, but only while a Battle Extras tooltip method
 * is on the call stack. Actor and active-slot lists are read straight from the battle objects
 * through mixin accessors.
 */
package io.github.bratatix.raiddensclient;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;

import io.github.bratatix.raiddensclient.mixin.ClientBattleActorAccessor;
import io.github.bratatix.raiddensclient.mixin.ClientBattleSideAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;

public final class RaidPhantomClientHelper {
    /**
     * An actor is a raid boss only if its display name text equals this string exactly, so any
     * other wording of the name makes the actor count as an ordinary opponent.
     */
    private static final String RAID_BOSS_NAME = "Raid Boss";

    private RaidPhantomClientHelper() {
    }

    public static boolean isPhantomOpponentSlot(ActiveClientBattlePokemon candidate) {
        if (candidate == null) {
            return false;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            return false;
        }

        ClientBattleSide opponentSide = getOpponentSide(battle);
        if (opponentSide == null) {
            return false;
        }

        // The candidate is searched across the active slots of every opponent actor, so a slot
        // from the player's own side returns false here and can never be a phantom.
        if (!getRawActivePokemon(opponentSide).contains(candidate)) {
            return false;
        }

        return isPhantomOpponentPokemon(opponentSide, candidate);
    }

    /**
     * A candidate matches an opponent slot by reference first and then by UUID, so a different
     * ClientBattlePokemon object for the same Pokémon still resolves. The first match in actor
     * order decides the result, and the slot check then repeats the battle and side lookups.
     */
    public static boolean isPhantomOpponentBattlePokemon(ClientBattlePokemon candidate) {
        if (candidate == null) {
            return false;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            return false;
        }

        ClientBattleSide opponentSide = getOpponentSide(battle);
        if (opponentSide == null) {
            return false;
        }

        UUID candidateUuid = candidate.getUuid();
        for (ActiveClientBattlePokemon activePokemon : getRawActivePokemon(opponentSide)) {
            ClientBattlePokemon battlePokemon = activePokemon.getBattlePokemon();
            if (battlePokemon == candidate) {
                return isPhantomOpponentSlot(activePokemon);
            }

            // A null candidate UUID leaves only the reference match above; slots without a battle
            // Pokémon are skipped.
            if (candidateUuid != null && battlePokemon != null && candidateUuid.equals(battlePokemon.getUuid())) {
                return isPhantomOpponentSlot(activePokemon);
            }
        }

        return false;
    }

    /**
     * Counts only the non-phantom opponent slots that come before the candidate in side order. For
     * example, with slots [A phantom, B, C phantom, D], B gets 0 and D gets 1. A phantom candidate
     * is skipped before the identity test, so it falls through to fallbackRank, just like a slot
     * that is not found.
     */
    public static int getVisibleOpponentRank(ActiveClientBattlePokemon candidate, int fallbackRank) {
        if (candidate == null) {
            return fallbackRank;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            return fallbackRank;
        }

        ClientBattleSide opponentSide = getOpponentSide(battle);
        if (opponentSide == null) {
            return fallbackRank;
        }

        int visibleRank = 0;
        for (ActiveClientBattlePokemon activePokemon : getRawActivePokemon(opponentSide)) {
            if (isPhantomOpponentSlot(activePokemon)) {
                continue;
            }

            if (activePokemon == candidate) {
                return visibleRank;
            }

            visibleRank++;
        }

        return fallbackRank;
    }

    public static List<ClientBattleActor> getVisibleOpponentActorsForBattleExtras(
            ClientBattleSide side,
            List<ClientBattleActor> originalActors
    ) {
        // The list is only replaced when it is non-empty, a tooltip frame is on the stack, a
        // battle exists, and the given side is the opponent side by reference; in every other case
        // the caller gets its own list back unchanged.
        if (originalActors == null || originalActors.isEmpty()) {
            return originalActors;
        }

        if (!isBattleExtrasTooltipStackPresent()) {
            return originalActors;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            return originalActors;
        }

        ClientBattleSide opponentSide = getOpponentSide(battle);
        if (opponentSide != side) {
            return originalActors;
        }

        List<ClientBattleActor> visibleActors = new ArrayList<>(originalActors.size());
        boolean removedActor = false;
        for (ClientBattleActor actor : originalActors) {
            if (isPhantomOpponentActor(actor)) {
                removedActor = true;
                continue;
            }

            visibleActors.add(actor);
        }

        // A new list is returned only when at least one actor was dropped; otherwise the caller
        // keeps the same instance.
        return removedActor ? visibleActors : originalActors;
    }

    /**
     * Unlike the actor filter, this one takes no side argument: each slot is tested on its own,
     * and slots not found on the opponent side are never phantoms, so they stay in the list.
     */
    public static List<ActiveClientBattlePokemon> getVisibleActivePokemonForBattleExtras(
            List<ActiveClientBattlePokemon> originalActivePokemon
    ) {
        if (originalActivePokemon == null || originalActivePokemon.isEmpty()) {
            return originalActivePokemon;
        }

        if (!isBattleExtrasTooltipStackPresent()) {
            return originalActivePokemon;
        }

        List<ActiveClientBattlePokemon> visibleActivePokemon = new ArrayList<>(originalActivePokemon.size());
        boolean removedPokemon = false;
        for (ActiveClientBattlePokemon activePokemon : originalActivePokemon) {
            if (isPhantomOpponentSlot(activePokemon)) {
                removedPokemon = true;
                continue;
            }

            visibleActivePokemon.add(activePokemon);
        }

        return removedPokemon ? visibleActivePokemon : originalActivePokemon;
    }

    private static boolean isPhantomOpponentPokemon(
            ClientBattleSide opponentSide,
            ActiveClientBattlePokemon activePokemon
    ) {
        // The caller must already have confirmed that the slot is on the opponent side. With fewer
        // than two raid boss actors there is no real boss, so no slot is a phantom. Actors are
        // compared by reference.
        ClientBattleActor realBossActor = getRealBossActor(opponentSide);
        return realBossActor != null
                && isRaidBossActor(activePokemon.getActor())
                && activePokemon.getActor() != realBossActor;
    }

    private static boolean isPhantomOpponentActor(ClientBattleActor actor) {
        if (actor == null) {
            return false;
        }

        // An actor with no active slots is kept. An actor is dropped only when every one of its
        // slots is a phantom.
        List<ActiveClientBattlePokemon> activePokemon = getRawActivePokemon(actor);
        if (activePokemon.isEmpty()) {
            return false;
        }

        for (ActiveClientBattlePokemon activeBattlePokemon : activePokemon) {
            if (!isPhantomOpponentSlot(activeBattlePokemon)) {
                return false;
            }
        }

        return true;
    }

    // Only filter when called from one of the Battle Extras tooltip code paths.
    private static boolean isBattleExtrasTooltipStackPresent() {
        // Only bare method names are compared, not class names, so a frame with one of these names
        // in any class turns filtering on.
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            String methodName = stackTraceElement.getMethodName();
            switch (methodName) {
                case "renderTooltipAtPosition", "computeDamageRangeComponent", "renderMoveTooltipIfNeeded",
                        "getCurrentFormTypes", "resolveTargetNameColorType" -> {
                    return true;
                }
                default -> {
                }
            }
        }

        return false;
    }

    // The middle raid boss actor is treated as the real one; the others are phantoms.
    private static ClientBattleActor getRealBossActor(ClientBattleSide opponentSide) {
        List<ClientBattleActor> raidBossActors = getRaidBossActors(opponentSide);
        // Fewer than two raid boss actors returns null, which turns off every phantom check in
        // this class.
        if (raidBossActors.size() <= 1) {
            return null;
        }

        // The index follows the raw actor order: with 3 boss actors, 3 / 2 = 1 picks the middle
        // one; with 4 actors, 4 / 2 = 2 picks the later of the two middle actors.
        return raidBossActors.get(raidBossActors.size() / 2);
    }

    private static ClientBattleSide getOpponentSide(ClientBattle battle) {
        class_310 minecraft = class_310.method_1551();
        // Without a player object there is no UUID to match, so the side is chosen only by its
        // raid boss count.
        if (minecraft.field_1724 == null) {
            return getSideWithMultipleRaidBossActors(battle);
        }

        UUID playerUuid = minecraft.field_1724.method_5667();
        boolean playerOnSide1 = getRawActors(battle.getSide1()).stream()
                .anyMatch(actor -> playerUuid.equals(actor.getUuid()));
        boolean playerOnSide2 = getRawActors(battle.getSide2()).stream()
                .anyMatch(actor -> playerUuid.equals(actor.getUuid()));

        // Side 1 is checked first, so if the UUID showed up on both sides, side 2 would be treated
        // as the opponents.
        if (playerOnSide1) {
            return battle.getSide2();
        }

        if (playerOnSide2) {
            return battle.getSide1();
        }

        return getSideWithMultipleRaidBossActors(battle);
    }

    /**
     * Sides are tried in getSides order, and the first one with at least two raid boss actors
     * wins; null means no side qualifies, which callers treat as having no phantoms.
     */
    private static ClientBattleSide getSideWithMultipleRaidBossActors(ClientBattle battle) {
        for (ClientBattleSide side : battle.getSides()) {
            if (getRaidBossActors(side).size() > 1) {
                return side;
            }
        }

        return null;
    }

    private static List<ClientBattleActor> getRaidBossActors(ClientBattleSide side) {
        List<ClientBattleActor> raidBossActors = new ArrayList<>();
        for (ClientBattleActor actor : getRawActors(side)) {
            if (isRaidBossActor(actor)) {
                raidBossActors.add(actor);
            }
        }

        return raidBossActors;
    }

    private static boolean isRaidBossActor(ClientBattleActor actor) {
        return actor != null && RAID_BOSS_NAME.equals(actor.getDisplayName().getString());
    }

    /**
     * Joins the per-actor slot lists in actor order. This order defines the ranks in
     * getVisibleOpponentRank.
     */
    private static List<ActiveClientBattlePokemon> getRawActivePokemon(ClientBattleSide side) {
        List<ActiveClientBattlePokemon> activePokemon = new ArrayList<>();
        for (ClientBattleActor actor : getRawActors(side)) {
            activePokemon.addAll(getRawActivePokemon(actor));
        }

        return activePokemon;
    }

    private static List<ClientBattleActor> getRawActors(ClientBattleSide side) {
        // The cast only works because the accessor mixin is applied to ClientBattleSide at
        // runtime; the same holds for the actor accessor below.
        return ((ClientBattleSideAccessor) side).raiddensclient$getRawActors();
    }

    private static List<ActiveClientBattlePokemon> getRawActivePokemon(ClientBattleActor actor) {
        return ((ClientBattleActorAccessor) actor).raiddensclient$getRawActivePokemon();
    }
}
