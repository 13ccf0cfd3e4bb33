/*
 * Stores the crystal summaries received from the server, keyed by dimension and block position.
 * accept inserts or refreshes an entry with the current time, or removes it when the payload is
 * marked not present. Every read first drops entries not refreshed within the time limit, then
 * looks only at the current dimension. As a result, a summary disappears unless the server keeps
 * resending it, and the beam renderer and the nearest-lookups all see the same filtered view.
 */
package io.github.bratatix.raiddensclient.client;

import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class RaidCrystalSummaryCache {
    /**
     * Pruning uses a strict greater-than: an entry stamped at 10000 ms is still returned at 13000
     * ms and is dropped at 13001 ms.
     */
    private static final long ENTRY_TTL_MILLIS = 3_000L;
    private static final Map<Key, Entry> ENTRIES = new ConcurrentHashMap<>();

    private RaidCrystalSummaryCache() {
    }

    public static void accept(CrystalSummaryPayload payload) {
        // Key is a record, so it has value equality, and a later payload for the same dimension
        // and position replaces or removes the earlier entry.
        Key key = new Key(payload.dimension(), payload.pos());
        if (!payload.present()) {
            ENTRIES.remove(key);
            return;
        }

        ENTRIES.put(key, new Entry(payload, System.currentTimeMillis()));
    }

    public static Optional<CrystalSummaryPayload> get(class_2338 pos) {
        class_2960 dimension = currentDimension();
        if (dimension == null) {
            return Optional.empty();
        }

        // Expired entries are removed only on reads, never in accept, so they stay in the map
        // until the next lookup.
        pruneExpired();
        Entry entry = ENTRIES.get(new Key(dimension, pos));
        return entry == null ? Optional.empty() : Optional.of(entry.payload());
    }

    public static Collection<CrystalSummaryPayload> visibleSummaries() {
        class_2960 dimension = currentDimension();
        if (dimension == null) {
            return List.of();
        }

        pruneExpired();
        Collection<CrystalSummaryPayload> summaries = new ArrayList<>();
        for (Map.Entry<Key, Entry> entry : ENTRIES.entrySet()) {
            if (entry.getKey().dimension().equals(dimension)) {
                summaries.add(entry.getValue().payload());
            }
        }

        return summaries;
    }

    /**
     * The search starts at maxDistanceSquared, so only summaries within that squared distance can
     * win. Because the test is <=, a tie goes to whichever summary comes later in map iteration
     * order.
     */
    public static Optional<CrystalSummaryPayload> nearestTo(class_243 location, double maxDistanceSquared) {
        if (location == null) {
            return Optional.empty();
        }

        CrystalSummaryPayload nearest = null;
        double nearestDistance = maxDistanceSquared;
        for (CrystalSummaryPayload summary : visibleSummaries()) {
            double distance = summary.pos().method_46558().method_1025(location);
            if (distance <= nearestDistance) {
                nearest = summary;
                nearestDistance = distance;
            }
        }

        return Optional.ofNullable(nearest);
    }

    /**
     * Same search, but the distance is measured to the block's unit cube instead of a single
     * point, so a location inside or on the block scores 0.
     */
    public static Optional<CrystalSummaryPayload> nearestBlockVolumeTo(class_243 location, double maxDistanceSquared) {
        if (location == null) {
            return Optional.empty();
        }

        CrystalSummaryPayload nearest = null;
        double nearestDistance = maxDistanceSquared;
        for (CrystalSummaryPayload summary : visibleSummaries()) {
            double distance = distanceToBlockVolumeSquared(summary.pos(), location);
            if (distance <= nearestDistance) {
                nearest = summary;
                nearestDistance = distance;
            }
        }

        return Optional.ofNullable(nearest);
    }

    public static void clear() {
        ENTRIES.clear();
    }

    private static void pruneExpired() {
        long now = System.currentTimeMillis();
        ENTRIES.entrySet().removeIf(entry -> now - entry.getValue().lastSeenMillis() > ENTRY_TTL_MILLIS);
    }

    private static class_2960 currentDimension() {
        class_310 minecraft = class_310.method_1551();
        return minecraft.field_1687 == null ? null : minecraft.field_1687.method_27983().method_29177();
    }

    /**
     * For example, block (2,5,7) and location (0.5,5.5,9.0) give axis gaps of 1.5, 0 and 1.0, so
     * the result is 2.25 + 0 + 1.0 = 3.25.
     */
    private static double distanceToBlockVolumeSquared(class_2338 pos, class_243 location) {
        double xDistance = axisDistance(location.method_10216(), pos.method_10263(), pos.method_10263() + 1.0);
        double yDistance = axisDistance(location.method_10214(), pos.method_10264(), pos.method_10264() + 1.0);
        double zDistance = axisDistance(location.method_10215(), pos.method_10260(), pos.method_10260() + 1.0);
        return xDistance * xDistance + yDistance * yDistance + zDistance * zDistance;
    }

    /**
     * A value between min and max, including the edges, lies within the block on this axis and
     * adds nothing.
     */
    private static double axisDistance(double value, double min, double max) {
        if (value < min) {
            return min - value;
        }

        if (value > max) {
            return value - max;
        }

        return 0.0;
    }

    private record Key(class_2960 dimension, class_2338 pos) {
    }

    private record Entry(CrystalSummaryPayload payload, long lastSeenMillis) {
    }
}
