/*
 * Tests what client start-up registers: the codec and receiver for raiddens:crystal_summary; one
 * disconnect, one client-stopping and one last-world-render listener; the Jade component and icon
 * providers; and the ClientBattleSide accessor mixin. It then follows summaries sent by
 * RaidDensServer into RaidCrystalSummaryCache. The cache is keyed by position and filtered by the
 * client's current dimension, and it is emptied on client stop and on disconnect. Finally it
 * checks which cached crystals get a beam in a world frame. ClientSession.start empties the cache
 * and the recorded beams before each test.
 */
package io.github.bratatix.raiddensclient.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import example.ClientSession;
import io.github.bratatix.raiddensclient.mixin.ClientBattleSideAccessor;
import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_822;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import raiddens.RaidDensServer;
import snownee.jade.impl.WailaClientRegistration;

class CrystalSyncTest {
    /**
     * A second dimension, so its summaries can be told apart from the overworld's.
     */
    private static final class_2960 NETHER = class_2960.method_60656("the_nether");
    private class_310 client;

    @BeforeEach
    void start() {
        client = ClientSession.start();
    }

    @Test
    void startRegistersTheReceiverListenersJadeProviderAndAppliesTheMixins() {
        class_2960 id = class_2960.method_60655("raiddens", "crystal_summary");
        assertEquals(CrystalSummaryPayload.CODEC, PayloadTypeRegistry.playS2C().codec(id));
        assertTrue(ClientPlayNetworking.RECEIVERS.containsKey(id));
        // The listener counts are exact, so registering a listener twice would fail here.
        assertEquals(1, ClientPlayConnectionEvents.DISCONNECT.listeners.size());
        assertEquals(1, ClientLifecycleEvents.CLIENT_STOPPING.listeners.size());
        assertEquals(1, WorldRenderEvents.LAST.listeners.size());
        class_2960 provider = class_2960.method_60655("raiddens-client", "raid_crystal");
        assertEquals(provider, WailaClientRegistration.INSTANCE.componentProviders.get(0).getUid());
        assertEquals(provider, WailaClientRegistration.INSTANCE.iconProviders.get(0).getUid());
        ClientBattleSide side = new ClientBattleSide(ClientSession.actor(null, "Raid Boss", "charizard"));
        // With a single Raid Boss there are no phantoms, so the raw actors the accessor exposes
        // equal getActors.
        assertEquals(side.getActors(), ((ClientBattleSideAccessor) side).raiddensclient$getRawActors());
    }

    @Test
    void summariesFromTheServerAreCachedPerDimensionUntilGoneOrDisconnected() {
        class_2338 pos = new class_2338(-1200, -40, 77);
        CrystalSummaryPayload sent = ClientSession.summary(ClientSession.OVERWORLD, pos, 0xFF7A00, true);
        // One summary per dimension, both with a beam.
        RaidDensServer.send(sent);
        RaidDensServer.send(ClientSession.summary(NETHER, new class_2338(1, 2, 3), 0x00FF00, true));
        assertEquals(sent, RaidCrystalSummaryCache.get(pos).orElseThrow());
        // start left the client in the overworld, so only the overworld summary is visible. The
        // nether one is cached but not listed.
        assertEquals(List.of(sent), List.copyOf(RaidCrystalSummaryCache.visibleSummaries()));

        // A summary with present false removes the entry at that position.
        RaidDensServer.send(ClientSession.summary(ClientSession.OVERWORLD, pos, 0xFF7A00, false));
        assertTrue(RaidCrystalSummaryCache.get(pos).isEmpty());

        client.field_1687 = new net.minecraft.class_638(NETHER);
        // After the client moves to the nether, the client-stopping listener must empty the cache,
        // including the nether summary sent earlier.
        ClientLifecycleEvents.CLIENT_STOPPING.listeners.forEach(listener -> listener.onClientStopping(client));
        assertTrue(RaidCrystalSummaryCache.visibleSummaries().isEmpty());
        RaidDensServer.send(ClientSession.summary(NETHER, pos, 0x00FF00, true));
        // A fresh nether summary, visible in the current level, is dropped on disconnect.
        ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, client));
        assertTrue(RaidCrystalSummaryCache.visibleSummaries().isEmpty());
    }

    @Test
    void aWorldFrameDrawsABeamOnlyAtNearCrystalsWithABeam() {
        CrystalSummaryPayload near = ClientSession.summary(ClientSession.OVERWORLD, new class_2338(100, 60, -200), 0x123456, true);
        RaidDensServer.send(near);
        // 256.5 blocks east of the camera, so it is too far for a beam.
        RaidDensServer.send(ClientSession.summary(ClientSession.OVERWORLD, new class_2338(257, 64, 0), 0xFFFFFF, true));
        // This crystal is close by, but its summary carries mostly zero and empty values, and it
        // gets no beam either.
        RaidDensServer.send(new CrystalSummaryPayload(ClientSession.OVERWORLD, new class_2338(5, 64, 5), 1, 1, 1, "", "", "", "", "", 0, 0, 0, 0xFFFFFF, 255, 0, true));
        ClientSession.frame(new class_243(0.5, 65.5, 0.5));
        // The beam is drawn relative to the camera at (0.5, 65.5, 0.5). For the crystal at (100,
        // 60, -200) that gives (99.5, -5.5, -200.5), about 224 blocks away horizontally, so the
        // cutoff lies between that and 256.5. The beam is 1024 high in the summary's colour.
        assertEquals(List.of(new class_822.Beam(new class_243(99.5, -5.5, -200.5), class_2960.method_60656("textures/entity/beacon_beam.png"), 1024, 0x123456)),
                class_822.BEAMS);
    }
}
