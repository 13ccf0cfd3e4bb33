/*
 * Redirects Jade's ray-trace result onto a raid crystal's block when the hit lands on or near a
 * crystal but not on its cached position. A block accessor already on a cached crystal position is
 * returned unchanged. Otherwise summaryFor searches the cache using the hit's block position or
 * hit point. blockAccessor then builds a new BlockAccessor at the summary's position from the
 * client level's block state and block entity there, so the provider finds the summary under that
 * position.
 */
package io.github.bratatix.raiddensclient.compat.jade;

import io.github.bratatix.raiddensclient.client.RaidCrystalSummaryCache;
import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IWailaClientRegistration;

final class RaidCrystalJadeTargeting {

    /**
     * The cache lookups take these as squared distances, so 0.25 allows half a block around a
     * crystal's block volume and 1.0 allows one block for the looser entity match.
     */
    private static final double BLOCK_VOLUME_MATCH_DISTANCE_SQUARED = 0.25D;
    private static final double ITEM_DISPLAY_MATCH_DISTANCE_SQUARED = 1.0D;

    static Accessor<?> remapRayTrace(IWailaClientRegistration registration, class_239 hitResult, Accessor<?> accessor) {
        // With no registration or no hit, Jade's accessor is kept as is.
        if (registration == null || hitResult == null) return accessor;
        if (accessor instanceof BlockAccessor blockAccessor && RaidCrystalSummaryCache.get(blockAccessor.getPosition()).isPresent())
            return accessor;

        // Redirect hits near a raid crystal (its volume or display entity) to the crystal's block position
        Optional<CrystalSummaryPayload> summary = summaryFor(hitResult);
        class_310 minecraft = class_310.method_1551();
        if (summary.isEmpty() || minecraft.field_1687 == null) return accessor;
        return blockAccessor(registration, minecraft, hitResult, summary.get());
    }

    private static Optional<CrystalSummaryPayload> summaryFor(class_239 hitResult) {
        // Block hits try the exact hit position first, then the nearest crystal volume around the
        // hit point.
        if (hitResult instanceof class_3965 blockHitResult) {
            Optional<CrystalSummaryPayload> directSummary = RaidCrystalSummaryCache.get(blockHitResult.method_17777());
            if (directSummary.isPresent()) return directSummary;

            return RaidCrystalSummaryCache.nearestBlockVolumeTo(blockHitResult.method_17784(), BLOCK_VOLUME_MATCH_DISTANCE_SQUARED);
        }
        if (hitResult instanceof class_3966 entityHitResult) {
            class_1297 entity = entityHitResult.method_17782();
            // Only entities of the type compared here are redirected; a null entity or any other
            // type keeps Jade's accessor.
            if (entity == null || entity.method_5864() != class_1299.field_42456) return Optional.empty();

            Optional<CrystalSummaryPayload> volumeSummary = RaidCrystalSummaryCache.nearestBlockVolumeTo(
                    entityHitResult.method_17784(),
                    BLOCK_VOLUME_MATCH_DISTANCE_SQUARED
            );
            // The tighter block-volume match is tried before the wider nearestTo search.
            if (volumeSummary.isPresent()) return volumeSummary;

            return RaidCrystalSummaryCache.nearestTo(entityHitResult.method_17784(), ITEM_DISPLAY_MATCH_DISTANCE_SQUARED);
        }
        return Optional.empty();
    }

    /**
     * The built hit keeps the real hit point but reports the crystal's position, with the fixed
     * face field_11036 and the inside flag set to false.
     */
    private static BlockAccessor blockAccessor(IWailaClientRegistration registration, class_310 minecraft, class_239 hitResult, CrystalSummaryPayload summary) {
        return registration.blockAccessor()
                .blockState(minecraft.field_1687.method_8320(summary.pos()))
                .blockEntity(minecraft.field_1687.method_8321(summary.pos()))
                .hit(new class_3965(hitResult.method_17784(), class_2350.field_11036, summary.pos(), false))
                .build();
    }

    private RaidCrystalJadeTargeting() {
    }
}
