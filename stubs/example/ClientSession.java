// The example: a short client session in the stand-in host, printing what each part of the mod does.
package example;

import battleextras.BattleExtrasTooltip;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleTargetSelection;
import io.github.bratatix.raiddensclient.client.RaidCrystalSummaryCache;
import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_822;
import net.minecraft.class_9779;
import raiddens.RaidDensServer;
import snownee.jade.impl.WailaClientRegistration;

public final class ClientSession {
    public static final class_2960 OVERWORLD = class_2960.method_60656("overworld");

    // The client joins an overworld at game time 6000, standing at (0.5, 64, 0.5), with the mods started and nothing cached.
    public static class_310 start() {
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(OVERWORLD);
        client.field_1687.time = 6000;
        client.field_1724 = new class_746(UUID.randomUUID(), new class_243(0.5, 64, 0.5));
        Knot.startClient();
        RaidCrystalSummaryCache.clear();
        class_822.BEAMS.clear();
        return client;
    }

    public static void main(String[] args) {
        class_310 client = start();
        WailaClientRegistration jade = WailaClientRegistration.INSTANCE;
        System.out.println("== client started");
        System.out.println("payload " + CrystalSummaryPayload.TYPE.id() + ": codec " + (PayloadTypeRegistry.playS2C().codec(CrystalSummaryPayload.TYPE.id()) != null)
                + ", receiver " + ClientPlayNetworking.RECEIVERS.containsKey(CrystalSummaryPayload.TYPE.id()));
        System.out.println("listeners: disconnect " + ClientPlayConnectionEvents.DISCONNECT.listeners.size() + ", client stopping "
                + ClientLifecycleEvents.CLIENT_STOPPING.listeners.size() + ", world render (last) " + WorldRenderEvents.LAST.listeners.size());
        System.out.println("Jade: client feature " + jade.clientFeatures + ", block component and icon " + jade.componentProviders.get(0).getUid() + " "
                + jade.iconProviders.get(0).getUid() + ", callbacks: ray-trace " + jade.rayTraceCallbacks.size() + ", tooltip-collected " + jade.tooltipCollectedCallbacks.size());

        System.out.println("== the server sends three crystal summaries");
        class_2338 near = new class_2338(10, 64, -6);
        client.field_1687.blocks.put(near, class_2246.field_10499.method_9564());
        RaidDensServer.send(summary(OVERWORLD, near, 0xFF7A00, true));
        RaidDensServer.send(summary(OVERWORLD, new class_2338(300, 70, 0), 0x3050FF, true));
        RaidDensServer.send(summary(class_2960.method_60656("the_nether"), new class_2338(10, 64, -6), 0x00FF00, true));
        RaidCrystalSummaryCache.visibleSummaries().forEach(s -> System.out.println("cached here: " + s.pos() + " tier " + s.tier()));

        System.out.println("== a world frame");
        frame(new class_243(0.5, 65.62, 0.5));
        class_822.BEAMS.forEach(beam -> System.out.printf("beam at %s, colour #%06X, height %d%n", beam.translation(), beam.color(), beam.maxY()));

        System.out.println("== the player looks at the crystal");
        look(jade, "its block", new class_3965(new class_243(10.5, 64.9, -5.5), class_2350.field_11036, near, false));
        look(jade, "its item display", new class_3966(new class_1297(class_1299.field_42456, UUID.randomUUID(), null), new class_243(10.5, 65.3, -5.5)));
        client.field_1687.blocks.put(new class_2338(3, 64, 3), class_2246.field_10499.method_9564());
        client.field_1687.blocks.put(new class_2338(2, 63, 2), class_2246.field_10340.method_9564());
        look(jade, "a stone block", new class_3965(new class_243(2.5, 64, 2.5), class_2350.field_11036, new class_2338(2, 63, 2), false));
        look(jade, "a barrier that is no crystal", new class_3965(new class_243(3.5, 65, 3.5), class_2350.field_11036, new class_2338(3, 64, 3), false));

        System.out.println("== a raid battle: the player and two allies against three Raid Boss actors");
        ClientBattle battle = raidBattle(client.field_1724.method_5667());
        ClientBattleSide opponents = battle.getSide2();
        BattleOverlay overlay = new BattleOverlay();
        overlay.render(new class_332(), 0.5f);
        overlay.drawn.forEach(tile -> System.out.println("overlay tile: " + tile));
        opponents.getActors().forEach(boss -> System.out.println("animated " + boss.getActivePokemon().get(0).animations + "x: " + boss.getActivePokemon().get(0)));
        new BattleTargetSelection(null, new SingleActionRequest(battle.getSide1().getActors().get(0).getActivePokemon().get(0)), null, null, null)
                .getTargetTiles().forEach(tile -> System.out.println("target tile: " + tile));
        System.out.println("Battle Extras sees " + BattleExtrasTooltip.renderTooltipAtPosition(opponents) + "; getActors gives "
                + opponents.getActors().stream().map(actor -> actor.getActivePokemon().get(0)).toList());

        System.out.println("== the crystal goes, then the player disconnects");
        RaidDensServer.send(summary(OVERWORLD, near, 0xFF7A00, false));
        RaidCrystalSummaryCache.visibleSummaries().forEach(s -> System.out.println("cached here: " + s.pos()));
        ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, client));
        client.field_1687 = new class_638(class_2960.method_60656("the_nether"));
        System.out.println("cached in the nether after disconnect: " + RaidCrystalSummaryCache.visibleSummaries().size());
    }

    // A world frame seen from the camera's position.
    public static void frame(class_243 camera) {
        WorldRenderEvents.LAST.listeners.forEach(listener -> listener.onLast(new WorldRenderContext(new class_4587(), new class_4597() {
        }, new class_4184(camera), new class_9779(0.5f))));
    }

    public static CrystalSummaryPayload summary(class_2960 dimension, class_2338 pos, int color, boolean present) {
        return new CrystalSummaryPayload(dimension, pos, 5, 5, 3, "FIRE", "Hard", "★★★★★", "ACTIVE", "species=charizard level=60",
                60, 2, 6000 + 2500, color, 255, 64, present);
    }

    // The player and two allies against three Raid Boss actors; the middle one is the real boss.
    public static ClientBattle raidBattle(UUID player) {
        ClientBattle battle = new ClientBattle(new ClientBattleSide(actor(player, "Player", "pikachu"), actor(UUID.randomUUID(), "Ally", "eevee"),
                actor(UUID.randomUUID(), "Ally", "snorlax")), new ClientBattleSide(actor(UUID.randomUUID(), "Raid Boss", "charizard (phantom)"),
                actor(UUID.randomUUID(), "Raid Boss", "charizard"), actor(UUID.randomUUID(), "Raid Boss", "charizard (phantom)")));
        CobblemonClient.INSTANCE.battle = battle;
        return battle;
    }

    public static ClientBattleActor actor(UUID uuid, String name, String pokemon) {
        ClientBattleActor actor = new ClientBattleActor(uuid, name);
        new ActiveClientBattlePokemon(actor, new ClientBattlePokemon(UUID.randomUUID(), pokemon));
        return actor;
    }

    static void look(WailaClientRegistration jade, String what, class_239 hit) {
        WailaClientRegistration.Box box = jade.show(hit);
        System.out.println("looking at " + what + ": " + (box == null ? "no tooltip" : "icon " + box.icon));
        if (box != null) box.tooltip.lines.forEach(line -> System.out.println("  " + line.getValue()));
    }
}
