/*
 * Tests the Jade integration for raid crystals. When a cached summary exists at the looked-at
 * position, the tooltip's lines become the raid's name, difficulty, tier, time left, level and
 * tera type, and the icon becomes a tinted Pokémon item. The second test covers the fallbacks for
 * blank or incomplete summaries. The last test covers which hits Jade is pointed at: the crystal
 * block, its display entity, and hits on a neighbouring block that land close to the crystal.
 * Setup places the same block state at the crystal and at the origin, but only the crystal gets a
 * summary, so the two can be told apart.
 */
package io.github.bratatix.raiddensclient.compat.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cobblemon.mod.common.item.PokemonItem;
import example.ClientSession;
import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5250;
import org.joml.Vector4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import raiddens.RaidDensServer;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaClientRegistration.Box;

class JadeTest {
    /**
     * start puts a block here and an identical one at (0, 64, 0) that never gets a summary.
     */
    private static final class_2338 CRYSTAL = new class_2338(10, 64, -6);
    private final WailaClientRegistration jade = WailaClientRegistration.INSTANCE;
    private class_310 client;

    @BeforeEach
    void start() {
        client = ClientSession.start();
        client.field_1687.blocks.put(CRYSTAL, class_2246.field_10499.method_9564());
        client.field_1687.blocks.put(new class_2338(0, 64, 0), class_2246.field_10499.method_9564());
    }

    private static class_3965 blockHit(double x, double y, double z, class_2338 pos) {
        return new class_3965(new class_243(x, y, z), class_2350.field_11036, pos, false);
    }

    /**
     * Each line's text as a string. Its toString prints quoted text followed by its style in
     * brackets, as in "Tier: " in gray.
     */
    private static List<String> lines(Box box) {
        return box.tooltip.lines.stream().map(Map.Entry::getValue).map(Object::toString).toList();
    }

    @Test
    void theTooltipShowsTheRaidInPlaceOfTheBlockNameWithASilhouetteIcon() {
        RaidDensServer.send(ClientSession.summary(ClientSession.OVERWORLD, CRYSTAL, 0xFF7A00, true));
        Box box = jade.show(blockHit(10.5, 65, -5.5, CRYSTAL));
        assertEquals(List.of("\"Name: \"[gray]\"XXXXXXXXX\"[obfuscated, #FF7A00]", "\"Difficulty: \"[gray]\"Hard\"[light_purple]",
                "\"Tier: \"[gray]\"5\"[white]", "\"Time Remaining: \"[gray]\"2m 5s\"[white]", "\"Level: \"[gray]\"60\"[white]",
                "\"Tera Type: \"[gray]\"Fire\"[#FF7A00]"), lines(box));
        // The icon is the species from the properties text, tinted (0, 0, 0, 1), so it is an
        // opaque black silhouette, drawn at scale 1.25.
        assertEquals(new IElementHelper.ItemElement(new class_1799(new PokemonItem("charizard", new Vector4f(0, 0, 0, 1)), 1), 1.25F), box.icon);

        client.field_1687.blocks.put(new class_2338(2, 63, 2), class_2246.field_10340.method_9564());
        box = jade.show(blockHit(2.5, 64, 2.5, new class_2338(2, 63, 2)));
        // A block without a summary keeps Jade's usual name and mod lines and its own item icon at
        // scale 1.
        assertEquals(List.of("\"stone\"[]", "\"Minecraft\"[]"), lines(box));
        assertEquals(new IElementHelper.ItemElement(new class_1799(class_2246.field_10340, 1), 1), box.icon);
    }

    @Test
    void theTooltipFallsBackWhereTheSummaryLacksParts() {
        // Blank difficulty, stars only, properties with no species, and an end time 19 ticks after
        // world time 6000. Colour 0xFF prints as #0000FF.
        RaidDensServer.send(new CrystalSummaryPayload(ClientSession.OVERWORLD, CRYSTAL, 3, 3, 0, " ", "", "★★★", "", "level=5", 0, 0, 6019, 0xFF, 0, 1, true));
        Box box = jade.show(blockHit(10.5, 65, -5.5, CRYSTAL));
        // Difficulty falls back to the tier plus stars. 19 ticks, 0.95 s, shows as 1s. An empty
        // tera type gives Unknown. No Level line appears even though the properties hold level=5.
        assertEquals(List.of("\"Name: \"[gray]\"XXXXXXX\"[obfuscated, #0000FF]", "\"Difficulty: \"[gray]\"3 ★★★\"[light_purple]",
                "\"Tier: \"[gray]\"3\"[white]", "\"Time Remaining: \"[gray]\"1s\"[white]", "\"Tera Type: \"[gray]\"Unknown\"[#0000FF]"), lines(box));
        // With no species to build a Pokémon from, the icon is a fixed item, still at scale 1.25.
        assertEquals(new IElementHelper.ItemElement(new class_1799(class_1802.field_8157), 1.25F), box.icon);

        // The end time equals the world time, so no Time Remaining line is shown, and with no
        // stars the difficulty is just the tier.
        RaidDensServer.send(new CrystalSummaryPayload(ClientSession.OVERWORLD, CRYSTAL, 3, 3, 0, "", "", "", "", "", 0, 0, 6000, 0xFF, 0, 1, true));
        box = new Box();
        // Calls the tooltip-collected callback directly on an empty Box, with an accessor built
        // from the hit, instead of going through show.
        jade.tooltipCollectedCallbacks.get(0).onTooltipCollected(box, jade.blockAccessor().hit(blockHit(10.5, 65, -5.5, CRYSTAL)).build());
        assertEquals(List.of("\"Name: \"[gray]\"XXXXXXX\"[obfuscated, #0000FF]", "\"Difficulty: \"[gray]\"3\"[light_purple]",
                "\"Tier: \"[gray]\"3\"[white]", "\"Tera Type: \"[gray]\"Unknown\"[#0000FF]"), lines(box));
        assertEquals(new IElementHelper.ItemElement(new class_1799(class_1802.field_8157), 1.25F), box.icon);
    }

    @Test
    void jadeTargetsTheCrystalForItsBarrierItsDisplayAndNearHits() {
        RaidDensServer.send(ClientSession.summary(ClientSession.OVERWORLD, CRYSTAL, 0xFF7A00, true));
        BlockAccessor barrier = (BlockAccessor) jade.accessorFor(blockHit(10.5, 65, -5.5, CRYSTAL));
        // A hit on the crystal's block is redirected to the default state of field_27159, not the
        // state placed there.
        assertEquals(class_2246.field_27159.method_9564(), barrier.getBlockState());
        // The same block without a summary gets no accessor at all.
        assertNull(jade.accessorFor(blockHit(0.5, 65, 0.5, new class_2338(0, 64, 0))));

        class_239 display = new class_3966(new class_1297(class_1299.field_42456, UUID.randomUUID(), null), new class_243(10.5, 65.3, -5.5));
        // An entity of type field_42456 just above the crystal maps to the crystal's position. An
        // entity of another type at the same spot gives null.
        assertEquals(CRYSTAL, ((BlockAccessor) jade.accessorFor(display)).getPosition());
        assertNull(jade.accessorFor(new class_3966(new class_1297(new class_1299(), UUID.randomUUID(), null), new class_243(10.5, 65.3, -5.5))));

        // Hits on the neighbouring block (11, 63, -6): at x 11.4, 0.9 from the crystal's centre x
        // of 10.5, the hit is moved to the crystal.
        assertEquals(CRYSTAL, ((BlockAccessor) jade.accessorFor(blockHit(11.4, 64, -5.5, new class_2338(11, 63, -6)))).getPosition());
        // At x 11.6, 1.1 from the centre, the hit stays on the block that was hit.
        assertEquals(new class_2338(11, 63, -6), ((BlockAccessor) jade.accessorFor(blockHit(11.6, 64, -5.5, new class_2338(11, 63, -6)))).getPosition());
    }
}
