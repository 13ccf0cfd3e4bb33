// Minecraft stand-in: a packet codec.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    interface Encoder<B, V> {
        void encode(V value, B buf);
    }

    static <B, V> class_9139<B, V> method_56437(Encoder<B, V> encoder, java.util.function.Function<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            public void encode(B buf, V value) {
                encoder.encode(value, buf);
            }
        };
    }
}
