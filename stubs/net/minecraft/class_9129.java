// Minecraft stand-in: a packet buffer, with Minecraft's encodings over a real netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteBuf buf = Unpooled.buffer();

    public void method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
    }

    /**
     * These reads set no limit, unlike Minecraft, which throws when a VarLong runs past 10 bytes,
     * a VarInt past 5, or a string past 32767 characters.
     */
    public long method_10792() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void method_10804(int value) {
        method_10791(value & 0xFFFFFFFFL);
    }

    public int method_10816() {
        return (int) method_10792();
    }

    public void method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
    }

    public String method_19772() {
        return buf.readCharSequence(method_10816(), StandardCharsets.UTF_8).toString();
    }

    public void method_10812(class_2960 id) {
        method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    // Packed as x:26, z:26, y:12 bits, as Minecraft does.
    public void method_10807(class_2338 pos) {
        buf.writeLong(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | pos.method_10264() & 0xFFF);
    }

    public class_2338 method_10811() {
        long packed = buf.readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public void method_52964(boolean value) {
        buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}
