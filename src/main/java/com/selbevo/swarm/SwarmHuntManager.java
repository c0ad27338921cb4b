/*
 * Runs once per world tick to drive the swarm's shared hunt. Stage 0 only times out sound-started
 * hunts. From stage 1, it picks up a target seen by a scanning member, upgrades a mob target to a
 * visible player or companion, and moves the last known position while the target is close to an
 * active member. A hunt ends quietly when the target becomes invalid, and counts as a failure for
 * EvolutionController when it exceeds HUNT_TIMEOUT_TICKS.
 */
package com.selbevo.swarm;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.sense.TargetFinder;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 무리 공용 사냥 타겟 관리. 1단계 이상은 시야 사냥 타이머, 0단계는 사운드 사냥 타이머만 처리한다.
 */
public final class SwarmHuntManager {
    /**
     * Companion upgrades scan every loaded entity, so they run only on ticks divisible by this.
     */
    private static final int COMPANION_UPGRADE_INTERVAL_TICKS = 40;

    private SwarmHuntManager() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> tick(world));
    }

    public static void tick(class_3218 world) {
        SwarmState swarm = SwarmManager.get(world);
        // With no members, both hunt kinds are cleared so a future swarm does not inherit a timer.
        if (swarm.getMembers().isEmpty()) {
            swarm.clearHunt();
            swarm.clearStage0Hunt();
            return;
        }

        int stage = swarm.getStage();

        if (stage < 1) {
            if (swarm.isHuntActive()) {
                swarm.clearHunt();
            }
            if (swarm.isStage0HuntActive()) {
                // Only a stage-0 timeout counts as a failure; stage 0 has no sight hunt, so any
                // that is active is dropped first.
                if (world.method_8510() - swarm.getStage0HuntStart() >= SwarmState.HUNT_TIMEOUT_TICKS) {
                    EvolutionController.recordHuntFailure(world, "sound timeout(5min)");
                    SelbeVoMod.LOGGER.info("[SelbeVo] 0단계 무리 사운드 타이머 종료(시간초과) → 실패");
                    swarm.clearStage0Hunt();
                }
            }
            return;
        }

        // 1단계 도달 — 0단계 타이머 제거
        swarm.clearStage0Hunt();

        // An active hunt may be replaced by a better target before tracking, so tracking follows
        // the newest target.
        if (swarm.isHuntActive()) {
            tryUpgradeTarget(world, swarm);
            trackTarget(world, swarm);
        } else {
            class_1309 sensed = acquire(world, swarm);
            if (sensed != null) {
                swarm.startHunt(world.method_8510(), sensed.method_5667(), sensed.method_19538());
                SelbeVoMod.LOGGER.info("[SelbeVo] 무리 공용 타겟 설정 target={} 위치={} — 타이머 시작",
                        sensed.method_5667(), sensed.method_24515());
            }
        }

        // This also checks a hunt acquired on this same tick. A target that is gone or no longer
        // targetable ends the hunt with no failure; only a timeout counts toward evolution.
        if (swarm.isHuntActive()) {
            class_1297 cur = swarm.getTargetId() != null ? world.method_14190(swarm.getTargetId()) : null;
            if (cur == null || !cur.method_5805() || !TargetFinder.isTargetable(cur)) {
                SelbeVoMod.LOGGER.info("[SelbeVo] 타이머 종료(처치/소멸/무리동료화)");
                swarm.clearHunt();
            } else if (world.method_8510() - swarm.getHuntStartTick() >= SwarmState.HUNT_TIMEOUT_TICKS) {
                EvolutionController.recordHuntFailure(world, "sight timeout(5min)");
                SelbeVoMod.LOGGER.info("[SelbeVo] 타이머 종료(시간초과) → 실패");
                swarm.clearHunt();
            }
        }
    }

    private static void tryUpgradeTarget(class_3218 world, SwarmState swarm) {
        class_1297 cur = swarm.getTargetId() != null ? world.method_14190(swarm.getTargetId()) : null;
        // 이미 플레이어/동료 타겟 — 승격 건너뜀 (시선 트래킹은 계속 작동)
        if (cur instanceof class_1657 || (cur != null && TargetFinder.isCompanion(cur))) {
            return;
        }
        // A player always wins over a companion; the companion scan runs only when no player
        // qualified.
        if (!upgradeToPlayer(world, swarm)) {
            upgradeToCompanion(world, swarm);
        }
    }

    private static boolean upgradeToPlayer(class_3218 world, SwarmState swarm) {
        // The first qualifying player in the world's list wins, and startHunt is passed the
        // current tick as the new start.
        for (class_3222 player : world.method_18456()) {
            if (!TargetFinder.isTargetable(player)) {
                continue;
            }
            if (!isVisibleToSwarm(world, swarm, player)) {
                continue;
            }
            swarm.startHunt(world.method_8510(), player.method_5667(), player.method_19538());
            SelbeVoMod.LOGGER.info("[SelbeVo] 타겟 승격: 몹→플레이어 {}", player.method_5667());
            return true;
        }
        return false;
    }

    private static void upgradeToCompanion(class_3218 world, SwarmState swarm) {
        if (world.method_8510() % COMPANION_UPGRADE_INTERVAL_TICKS != 0) {
            return;
        }
        for (class_1297 e : world.method_27909()) {
            if (!(e instanceof class_1309) || !TargetFinder.isCompanion(e)) {
                continue;
            }
            if (!TargetFinder.isTargetable(e)) {
                continue;
            }
            if (!isVisibleToSwarm(world, swarm, e)) {
                continue;
            }
            swarm.startHunt(world.method_8510(), e.method_5667(), e.method_19538());
            SelbeVoMod.LOGGER.info("[SelbeVo] 타겟 승격: 몹→초코칩 {}", e.method_5667());
            return;
        }
    }

    /**
     * The position updates only while the target is close to a member, so EncircleManager keeps
     * using the last spot where it was seen.
     */
    private static void trackTarget(class_3218 world, SwarmState swarm) {
        class_1297 target = swarm.getTargetId() != null ? world.method_14190(swarm.getTargetId()) : null;
        if (target == null || !target.method_5805()) {
            return;
        }
        if (isVisibleToSwarm(world, swarm, target)) {
            swarm.setLastKnownPos(target.method_19538());
        }
    }

    /**
     * Any one active member within r2 of the target by method_5858 is enough; the first match
     * returns.
     */
    private static boolean isVisibleToSwarm(class_3218 world, SwarmState swarm, class_1297 target) {
        double r2 = 1296.0;
        for (UUID id : swarm.getMembers()) {
            class_1297 e = world.method_14190(id);
            if (e instanceof SpecialZombieEntity z && z.method_5805() && z.isActive()
                    && z.method_5858(target) <= r2) {
                return true;
            }
        }
        return false;
    }

    private static class_1309 acquire(class_3218 world, SwarmState swarm) {
        long time = world.method_8510();
        // The masked hash offsets each member's scan tick. With an interval of 20 and a masked
        // hash of 7, a member scans at ticks 13, 33, 53, so members spread their scans across
        // ticks. The first hit in member order is returned.
        for (UUID id : swarm.getMembers()) {
            class_1297 e = world.method_14190(id);
            if (!(e instanceof SpecialZombieEntity z) || !z.method_5805() || !z.isActive()) {
                continue;
            }
            // 멤버마다 스캔 틱을 분산
            if ((time + (id.hashCode() & 0x7FFFFFFF)) % SwarmState.SENSE_INTERVAL_TICKS != 0L) {
                continue;
            }
            class_1309 t = TargetFinder.nearestTarget(z, SwarmState.SIGHT_RANGE);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
