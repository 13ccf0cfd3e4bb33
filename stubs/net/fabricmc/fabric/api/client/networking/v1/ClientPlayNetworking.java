// Fabric API stand-in: client play networking; it keeps receivers and decodes incoming packets with the registered codec.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type.id(), handler);
    }

    // An incoming custom-payload packet: the payload id, then the payload's bytes.
    @SuppressWarnings("unchecked")
    public static void receive(class_9129 buf) {
        class_2960 id = buf.method_10810();
        class_8710 payload = PayloadTypeRegistry.playS2C().codec(id).decoder().apply(buf);
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(id)).receive(payload, class_310::method_1551);
    }
}
