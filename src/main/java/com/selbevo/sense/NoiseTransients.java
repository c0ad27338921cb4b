package com.selbevo.sense;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * One-shot noise transients (item-landings, block-breaks, etc.) tracked in
 * {@link NoiseRegistry}. The collector diffs the airborne vs on-ground state of
 * item entities under our pack's ear boxes, emits a source at the moment each
 * item touches ground, and ages the resulting source for a short lifetime.
 *
 * <p>Manual transients pushed by callers (block-break, chat, etc.) live the same
 * way — the ticker drops them once expired.
 */
final class NoiseTransients {

    /**
     * A landing is visible for 19 ticks, because it is aged in the same tick it is added.
     */
    private static final int ITEM_LAND_LIFETIME = 20; // 1 s at 20 TPS
    // Squared horizontal distance above which an entity counts as having moved
    // since it was last seen.
    private static final double MOVE_THRESHOLD_SQ = 0.0009;

    /** Item entities we've seen airborne under our pack ears, identified by UUID. */
    private final Set<UUID> airborneItems = new HashSet<>();

    /** Short-lived transients the ticker ages out (item landings, block breaks, etc.). */
    private final List<Aged> transients = new ArrayList<>();

    /**
     * Whether a mover crossed meaningful horizontal distance since its last
     * observation. A missing last-position (first sighting) counts as "did not move".
     */
    static boolean movedHoriz(class_243 cur, @Nullable class_243 prev) {
        // A first sighting counts as not moving.
        if (prev == null) return false;
        double dx = cur.field_1352 - prev.field_1352;
        double dz = cur.field_1350 - prev.field_1350;
        // 0.0009 is 0.03 squared, so a step over 0.03 blocks counts as moving. Vertical motion is
        // ignored, so falling or jumping in place is silent.
        return dx * dx + dz * dz > MOVE_THRESHOLD_SQ;
    }

    /**
     * Walks item entities under the pack's ears and synthesises one-shot sources
     * when an item transitions from "not on ground" → "on ground". Ignores items that
     * were already on the ground when first seen.
     */
    void updateItems(class_3218 world, List<class_238> boxes) {
        // Removes duplicates across overlapping boxes and records which items are still within
        // hearing.
        Set<UUID> observed = new HashSet<>();
        for (class_238 ear : boxes) {
            for (class_1542 item : world.method_8390(class_1542.class, ear, e -> true)) {
                UUID id = item.method_5667();
                if (!observed.add(id)) continue;

                boolean onGround = item.method_24828();
                if (onGround) {
                    // A source is emitted only when an item seen airborne is now grounded. Items
                    // first seen on the ground never emit.
                    if (airborneItems.remove(id)) {
                        transients.add(new Aged(new NoiseSource(
                                item.method_19538(), NoiseModel.ITEM_LAND_RADIUS, item,
                                NoiseSource.Type.ITEM_LAND), ITEM_LAND_LIFETIME));
                    }
                } else {
                    airborneItems.add(id);
                }
            }
        }
        // Drop tracking for items no longer under any ear box.
        airborneItems.retainAll(observed);
    }

    /** Push a one-shot transient with a custom lifetime (e.g. 20 ticks = 1 s). */
    public void add(NoiseSource src, int lifetimeTicks) {
        // A lifetime of 1 or less is removed on the next age call.
        transients.add(new Aged(src, lifetimeTicks));
    }

    /** Clear airborne tracking and all transients when nothing is listening. */
    void clearOnIdle() {
        airborneItems.clear();
        transients.clear();
    }

    /** Age-down transients and remove expired ones. */
    void age() {
        // Decrements before checking: remaining 20 is removed on the 20th call.
        Iterator<Aged> it = transients.iterator();
        while (it.hasNext()) if (--it.next().remaining <= 0) it.remove();
    }

    /** Collect all remaining transients into {@code out}. */
    void collectInto(List<NoiseSource> out) {
        // Adds the stored NoiseSource references themselves.
        for (Aged a : transients) out.add(a.source);
    }

    private static final class Aged {
        final NoiseSource source;
        int remaining;
        Aged(NoiseSource source, int remaining) {
            this.source = source;
            this.remaining = remaining;
        }
    }
}
