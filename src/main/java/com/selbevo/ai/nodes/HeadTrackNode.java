package com.selbevo.ai.nodes;

import com.selbevo.ai.bt.BTNode;
import com.selbevo.ai.bt.BTStatus;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/** Turns the zombie's head toward its current hunt focus every tick.
 * Always BTStatus.FAILURE so SelectorNode continues on to the nodes below,
 * which drive actual movement.
 *
 * Stage 0 zombies face their sound target while their own hunt is active.
 * Swarm members (stage >= 1) face the shared swarm hunt target's eyes, or
 * its last known position when the target is gone. */
public final class HeadTrackNode extends BTNode {
    private final SpecialZombieEntity z;

    public HeadTrackNode(SpecialZombieEntity z) {
        super("head_track");
        this.z = z;
    }

    @Override
    public BTStatus tick() {
        class_243 look = null;
        // Stage 0 reads its own blackboard; higher stages follow the shared swarm state.
        if (z.getStage() == 0) {
            if (z.getBlackboard().isHuntActive() && z.getBlackboard().getSoundTarget() != null) {
                look = z.getBlackboard().getSoundTarget();
            }
        } else {
            class_3218 world = (class_3218) z.method_37908();
            SwarmState swarm = SwarmManager.get(world);
            if (swarm.isHuntActive()) {
                class_1297 target = swarm.getTargetId() != null ? world.method_14190(swarm.getTargetId()) : null;
                // If the target cannot be found or is not alive, fall back to the last known
                // position.
                if (target != null && target.method_5805()) {
                    look = new class_243(target.method_23317(), target.method_23320(), target.method_23321());
                } else if (swarm.getLastKnownPos() != null) {
                    look = swarm.getLastKnownPos();
                }
            }
        }

        if (look != null) {
            double dx = look.field_1352 - z.method_23317();
            double dy = look.field_1351 - z.method_23320();
            double dz = look.field_1350 - z.method_23321();
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // Converts the math angle to Minecraft yaw, where 0 faces +Z. A target due +Z gives
            // atan2 = 90°, so yaw = 0.
            z.method_5847((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0f));
            // Negated because Minecraft pitch is positive when looking down, so a target above
            // gives a negative pitch.
            z.method_36457((float) -Math.toDegrees(Math.atan2(dy, horiz)));
        }

        return BTStatus.FAILURE;
    }
}
