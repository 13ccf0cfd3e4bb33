// Minecraft stand-in: a packet codec.
package net.minecraft;

import java.util.function.Function;

/**
 * A record here, while Minecraft's packet codec is an interface.
 */
public record class_9139<B, V>(Encoder<B, V> encoder, Function<B, V> decoder) {
    public interface Encoder<B, V> {
        void encode(V value, B buf);
    }

    public static <B, V> class_9139<B, V> method_56437(Encoder<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>(encoder, decoder);
    }
}
