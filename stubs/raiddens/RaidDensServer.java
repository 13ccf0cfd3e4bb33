// Raid dens server stand-in: sends crystal summaries to the client as a server would, encoded with the payload's codec.
package raiddens;

import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_9129;

public final class RaidDensServer {
    public static void send(CrystalSummaryPayload summary) {
        class_9129 buf = new class_9129();
        buf.method_10812(CrystalSummaryPayload.TYPE.id());
        CrystalSummaryPayload.CODEC.encoder().encode(summary, buf);
        ClientPlayNetworking.receive(buf);
    }
}
