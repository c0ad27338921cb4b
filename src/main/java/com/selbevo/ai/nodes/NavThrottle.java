package com.selbevo.ai.nodes;

import com.selbevo.entity.SpecialZombieEntity;

/**
 * Tick-gated wrapper around EntityNavigation.startMovingTo: repaths only
 * after a jittered cooldown, and only when there is no goal yet, navigation
 * went idle, or the goal moved far enough.
 */
public final class NavThrottle {
    private static final int REPATH_BASE_MIN = 4;
    private static final int REPATH_JITTER_SPAN = 7;  // + random 0..6
    private static final double REPATH_MOVE_THRESHOLD = 1.5;
    private static final double REPATH_MOVE_THRESHOLD_SQ =
        REPATH_MOVE_THRESHOLD * REPATH_MOVE_THRESHOLD;
    // Distances past which the cooldown grows.
    private static final double FAR_DIST_SQ = 256.0;        // 16 blocks
    private static final double VERY_FAR_DIST_SQ = 1024.0;  // 32 blocks
    // Extra cooldown after a failed path attempt.
    private static final int FAILURE_PENALTY_TICKS = 15;

    private double lastX, lastY, lastZ;
    private int lastRepathTick;
    private int cooldownTicks;
    private boolean hasGoal = false;

    /**
     * Repath only after the cooldown elapses, and then only if needed. Without
     * a goal (fresh or after reset) it repaths immediately.
     */
    void moveTo(SpecialZombieEntity z, double x, double y, double targetZ, double speed) {
        // The cooldown only applies once a goal exists; a fresh or reset throttle falls through.
        if (hasGoal && z.field_6012 - lastRepathTick < cooldownTicks) return;
        double dx = x - lastX;
        double dy = y - lastY;
        double dz = targetZ - lastZ;
        double movedSq = dx * dx + dy * dy + dz * dz;
        // The squared compare means a goal must move at least 1.5 blocks (2.25 squared) to count
        // as moved.
        boolean needs = !hasGoal
            || z.method_5942().method_6357()
            || movedSq >= REPATH_MOVE_THRESHOLD_SQ;
        if (!needs) return;
        boolean ok = z.method_5942().method_6337(x, y, targetZ, speed);
        // The goal and tick are recorded even when pathing failed, so the penalty below still
        // throttles the retry.
        lastX = x;
        lastY = y;
        lastZ = targetZ;
        lastRepathTick = z.field_6012;
        hasGoal = true;
        // Base cooldown is 4..10 ticks.
        cooldownTicks = REPATH_BASE_MIN + z.method_59922().method_43048(REPATH_JITTER_SPAN);
        // Far goals wait longer before the next repath.
        double goalDistSq = z.method_5649(x, y, targetZ);
        if (goalDistSq > VERY_FAR_DIST_SQ) {
            cooldownTicks += 10;
        } else if (goalDistSq > FAR_DIST_SQ) {
            cooldownTicks += 5;
        }
        // Failed path: back off before trying again.
        if (!ok) cooldownTicks += FAILURE_PENALTY_TICKS;
    }

    void reset() {
        // Clearing hasGoal makes the next moveTo repath immediately.
        hasGoal = false;
        cooldownTicks = 0;
    }
}
