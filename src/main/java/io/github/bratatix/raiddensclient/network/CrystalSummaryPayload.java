/*
 * A record carrying one crystal's summary (dimension, position, tier and tera data, difficulty,
 * state, boss details, participants, expiry time, beam appearance and a presence flag) as a custom
 * payload under the id "raiddens:crystal_summary". CODEC joins write and read, which handle all
 * seventeen components in one shared order, since the buffer holds only raw values.
 */
package io.github.bratatix.raiddensclient.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record CrystalSummaryPayload(
        class_2960 dimension,
        class_2338 pos,
        int tier,
        int visualTier,
        int teraType,
        String teraTypeName,
        String difficultyName,
        String difficultySymbols,
        String state,
        String bossProperties,
        int bossLevel,
        int participants,
        long expiresAtGameTime,
        int beamColor,
        int beamAlpha,
        int beamHeight,
        boolean present
) implements class_8710 {
    public static final class_8710.class_9154<CrystalSummaryPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("raiddens", "crystal_summary"));
    public static final class_9139<class_9129, CrystalSummaryPayload> CODEC = class_9139.method_56437(CrystalSummaryPayload::write, CrystalSummaryPayload::read);

    @NotNull
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The sequence of calls here is the wire format; adding, removing or reordering a field needs
     * the same change in read.
     */
    private void write(class_9129 buf) {
        buf.method_10812(this.dimension);
        buf.method_10807(this.pos);
        buf.method_10804(this.tier);
        buf.method_10804(this.visualTier);
        buf.method_10804(this.teraType);
        buf.method_10814(this.teraTypeName);
        buf.method_10814(this.difficultyName);
        buf.method_10814(this.difficultySymbols);
        buf.method_10814(this.state);
        buf.method_10814(this.bossProperties);
        buf.method_10804(this.bossLevel);
        buf.method_10804(this.participants);
        // This is the only long component, so it gets its own writer, paired with method_10792 in
        // read.
        buf.method_10791(this.expiresAtGameTime);
        buf.method_10804(this.beamColor);
        buf.method_10804(this.beamAlpha);
        buf.method_10804(this.beamHeight);
        buf.method_52964(this.present);
    }

    private static CrystalSummaryPayload read(class_9129 buf) {
        // Java evaluates arguments left to right, so each read consumes the next value in write's
        // order; for example, the three method_10816 calls after the position fill tier,
        // visualTier and teraType.
        return new CrystalSummaryPayload(buf.method_10810(), buf.method_10811(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_10816(), buf.method_10816(), buf.method_10792(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.readBoolean());
    }
}
