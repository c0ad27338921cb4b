package com.selbevo.ai.nodes;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.swarm.SwarmState;

import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

/**
 * Pure geometry for encircling: where a zombie stands in the surround ring
 * and how fast it runs there.
 *
 * The goal never depends on other zombies' positions; it is computed from
 * the shared center and the zombie's slot index.
 */
public final class EncircleMovement {
    private EncircleMovement() {}

    /**
     * World-space ring position for this zombie's slot. Returns the center
     * when the radius is not positive or the zombie has no slot. Phase 3
     * uses the closing radius, other phases the encircle radius.
     */
    public static class_243 goal(SpecialZombieEntity z, SwarmState swarm, class_243 center) {
        int phase = swarm.getEncirclePhase();
        // Phase 3 pulls slots in to the closing radius; every other phase uses the encircle
        // radius.
        double baseR = phase == SwarmState.PHASE_CLOSING ? swarm.getEncircleClosingRadius() : swarm.getEncircleRadius();
        if (baseR <= 0.0) return center;
        int n = swarm.getEncircleSlotCount();
        int idx = swarm.getEncircleSlot(z.method_5667());
        if (n <= 0 || idx < 0) return center; // not snapshotted: collapse to center
        return ringSlot(idx, n, center, baseR);
    }

    /**
     * Speed multiplier for running to a slot: base speed within 1.5 blocks of
     * the slot, blending up to an absolute speed of 0.8 at 6 blocks and beyond.
     */
    public static double speedMult(SpecialZombieEntity z, class_243 slot) {
        double dist = Math.sqrt(z.method_5649(slot.field_1352, slot.field_1351, slot.field_1350));
        // t is 0 at 1.5 blocks and 1 at 6 blocks or more. For example, at 3.75 blocks t = 0.5.
        double t = class_3532.method_15350((dist - SwarmState.ENCIRCLE_CATCHUP_NEAR)
                / (SwarmState.ENCIRCLE_CATCHUP_FAR - SwarmState.ENCIRCLE_CATCHUP_NEAR), 0.0, 1.0);
        double base = z.method_45325(class_5134.field_23719);
        double effective = class_3532.method_16436(t, base, SwarmState.ENCIRCLE_CATCHUP_SPEED);
        // Example: with a base of 0.4, at 6 blocks the multiplier is 0.8 / 0.4 = 2.0. A base above
        // 0.8 gives a multiplier below 1. A base of 0 returns 1.0 to avoid dividing by zero.
        return base > 0 ? effective / base : 1.0;
    }

    /** Slot position on concentric rings 2 blocks apart, slots ~1.8 blocks apart along each ring. */
    private static class_243 ringSlot(int idx, int n, class_243 center, double baseR) {
        int start = 0;
        // cap is always at least 1, so start grows each pass and the loop reaches idx.
        for (int k = 0; ; k++) {
            double r = baseR + k * SwarmState.ENCIRCLE_LAYER_GAP;
            // Example: r = 4 gives floor(25.13 / 1.8) = 13 slots, and the next ring at r = 6 gives
            // 20.
            int cap = Math.max(1, (int) Math.floor(2.0 * Math.PI * r / SwarmState.ENCIRCLE_RING_SPACING));
            if (idx < start + cap) {
                int local = idx - start;
                // Assumes idx < n. A partly filled outer ring spreads its remaining slots evenly
                // around the full circle.
                int inRing = Math.min(cap, n - start);
                double ang = (double) local / inRing * 2.0 * Math.PI;
                // Slots keep the center's Y.
                return new class_243(center.field_1352 + Math.cos(ang) * r, center.field_1351,
                        center.field_1350 + Math.sin(ang) * r);
            }
            start += cap;
        }
    }
}
