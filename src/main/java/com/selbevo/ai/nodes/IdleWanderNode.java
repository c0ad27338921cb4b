/*
 * Fallback wandering. Only while navigation is idle, a one-in-fifteen roll per tick picks a random
 * direction and a distance of 12 to 28 blocks, then paths there at speed 0.9. It keeps the
 * zombie's current height for the goal. It always returns RUNNING, so a selector never looks past
 * it.
 */
package com.selbevo.ai.nodes;

import com.selbevo.ai.bt.BTNode;
import com.selbevo.ai.bt.BTStatus;
import com.selbevo.entity.SpecialZombieEntity;

public final class IdleWanderNode extends BTNode {
    private static final double WANDER_MIN_RADIUS = 12;
    private static final double WANDER_RANGE = 16;
    private static final int WANDER_CHANCE = 15;
    private static final double WANDER_SPEED = 0.9;

    private final SpecialZombieEntity z;

    public IdleWanderNode(SpecialZombieEntity z) {
        super("idle_wander");
        this.z = z;
    }

    @Override
    public BTStatus tick() {
        if (z.method_5942().method_6357() && z.method_59922().method_43048(WANDER_CHANCE) == 0) {
            double angle = z.method_59922().method_43058() * Math.PI * 2;
            // For example, a random value of 0.5 gives 12 + 0.5 × 16 = 20 blocks from the current
            // position.
            double radius = WANDER_MIN_RADIUS + z.method_59922().method_43058() * WANDER_RANGE;
            double dx = Math.cos(angle) * radius;
            double dz = Math.sin(angle) * radius;
            z.method_5942().method_6337(z.method_23317() + dx, z.method_23318(), z.method_23321() + dz, WANDER_SPEED);
        }
        // Wander is the fallback behavior, so it always reports RUNNING
        return BTStatus.RUNNING;
    }
}
