/*
 * Drives a zombie at stage 1 or higher toward the swarm's last known target position while the
 * swarm hunt is active, and fails otherwise. At stage 4 with a positive encircle radius, it aims
 * at an EncircleMovement slot instead. From stage 3, TraversalHandler and ObstacleHandler may take
 * over movement when the zombie is far from the goal; otherwise it moves through NavThrottle. It
 * bites the target when in range and when the encircle phase allows.
 */
package com.selbevo.ai.nodes;

import com.selbevo.ai.bt.BTNode;
import com.selbevo.ai.bt.BTStatus;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class SightHuntNode extends BTNode {

    private final SpecialZombieEntity z;

    private long lastAttackTick = 0L;

    private final ObstacleHandler obstacle = new ObstacleHandler();
    private final TraversalHandler traversal = new TraversalHandler();
    private final NavThrottle nav = new NavThrottle();

    public SightHuntNode(SpecialZombieEntity z) {
        super("sight_hunt");
        this.z = z;
    }

    @Override
    public BTStatus tick() {
        final int stage = z.getStage();
        if (stage < 1) return BTStatus.FAILURE;

        final class_3218 sw = (class_3218) z.method_37908();
        final SwarmState swarm = SwarmManager.get(sw);

        if (!swarm.isHuntActive() || swarm.getLastKnownPos() == null) {
            nav.reset();
            return BTStatus.FAILURE;
        }

        class_243 pos = swarm.getLastKnownPos();
        class_1297 te = swarm.getTargetId() != null ? sw.method_14190(swarm.getTargetId()) : null;
        class_1309 le = te instanceof class_1309 ? (class_1309) te : null;

        // 포위 이동: 4단계에서 포위가 활성이면 직접 추적 대신 링 슬롯을 목표로 삼는다.
        class_243 goal = pos;
        double speedMult = 1.0;
        if (stage == 4 && swarm.getEncircleRadius() > 0) {
            class_243 center = le != null ? le.method_19538() : pos;
            goal = EncircleMovement.goal(z, swarm, center);
            speedMult = EncircleMovement.speedMult(z, goal);
        }

        // The handlers run only when method_5649 to the goal exceeds 4.0, so a task they started
        // waits untouched while the zombie is near the goal. A busy traversal goes first so that
        // an ongoing jump or descent is not cut off by obstacle handling.
        boolean handling = false;
        if (stage >= 3 && z.method_5649(goal.field_1352, goal.field_1351, goal.field_1350) > 4.0) {
            // 진행 중인 이동 작업을 먼저 이어가고, 없으면 장애물 → 이동 순으로 시도한다.
            if (traversal.isBusy()) {
                traversal.handle(z, sw, goal);
                handling = true;
            } else if (obstacle.handle(z, sw, goal)) {
                handling = true;
            } else if (traversal.handle(z, sw, goal)) {
                handling = true;
            }
        }
        if (!handling) {
            nav.moveTo(z, goal.field_1352, goal.field_1351, goal.field_1350, speedMult);
        }

        // 포위 중에는 페이즈 3일 때만 물기, 포위 비활성이면 항상 물기.
        boolean encircleActive = stage == 4 && swarm.getEncircleRadius() > 0;
        boolean canMelee = !encircleActive || swarm.getEncirclePhase() == SwarmState.PHASE_CLOSING;
        if (canMelee && le != null && z.method_5858(le) <= 4.0) {
            // tryMelee receives and returns the last attack tick, so the attack cooldown state
            // lives in this node.
            lastAttackTick = AttackHelper.tryMelee(z, le, lastAttackTick);
        }
        return BTStatus.RUNNING;
    }
}
