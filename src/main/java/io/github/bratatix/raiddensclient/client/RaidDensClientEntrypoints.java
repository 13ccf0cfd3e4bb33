/*
 * Registers the client hooks once: the payload type and codec for server-to-client crystal
 * summaries, and a receiver that hands each payload to the cache. It also clears the cache on
 * disconnect and on client shutdown, so no summaries carry over to the next session, and adds the
 * beam renderer at the last world render stage.
 */
package io.github.bratatix.raiddensclient.client;

import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class RaidDensClientEntrypoints {
    private RaidDensClientEntrypoints() {
    }

    public static void initialize() {
        PayloadTypeRegistry.playS2C().register(CrystalSummaryPayload.TYPE, CrystalSummaryPayload.CODEC);
        // The network callback queues the cache update through the client's execute, so accept
        // runs on the client thread instead of inside the network handler.
        ClientPlayNetworking.registerGlobalReceiver(
                CrystalSummaryPayload.TYPE,
                (payload, context) -> context.client().execute(() -> RaidCrystalSummaryCache.accept(payload))
        );
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> RaidCrystalSummaryCache.clear());
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> RaidCrystalSummaryCache.clear());
        WorldRenderEvents.LAST.register(RaidCrystalBeamRenderer::render);
    }
}
