/*
 * Keeps each world's swarm in a ring around the hunt's last known position once stage 4 is
 * reached. Each world tick it picks a ring radius from how many members are close and gives those
 * members slots. It waits until members circle the center with no angular gap over the limit,
 * holds for a timer, then shrinks a closing radius. All progress lives in the world's SwarmState,
 * so a failed precondition wipes it through reset and formation begins again from PHASE_NONE.
 */
package com.selbevo.swarm;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.sense.TargetFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * 4단계 포위진 컨트롤러. 공용 타겟이 플레이어·동료이거나 호스트 지휘 중이면 서버 틱마다 갱신된다.
 */
public final class EncircleManager {
    /** 링 판정 밴드의 반폭. */
    private static final double BAND_HALF = 8.0;

    private EncircleManager() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> tick(world));
    }

    /**
     * A guard that fails on even one tick resets every encircle field, discarding slots, timers
     * and radii.
     */
    public static void tick(class_3218 world) {
        SwarmState swarm = SwarmManager.get(world);

        if (swarm.getStage() != 4 || !swarm.isHuntActive() || swarm.getLastKnownPos() == null) {
            reset(swarm);
            return;
        }

        class_1297 te = swarm.getTargetId() != null ? world.method_14190(swarm.getTargetId()) : null;
        // The target must resolve to an entity; a player or a companion qualifies on its own, and
        // any other entity only while the swarm is host-directed.
        boolean targetAllowed = te != null
                && (te instanceof class_1657
                || TargetFinder.isCompanion(te)
                || swarm.isHostDirected());
        if (!targetAllowed) {
            reset(swarm);
            return;
        }

        List<UUID> nearby = EncircleSlots.collectNearby(world, swarm);
        // The member count sets the radius; for example, 20 nearby members passes the 18 check and
        // stops at the 24 check, giving 10. Fewer than ENCIRCLE_MIN_MEMBERS gives 0, which resets
        // the formation.
        int radius = radiusForCount(nearby.size());
        if (radius <= 0) {
            reset(swarm);
            return;
        }

        EncircleSlots.update(swarm, nearby);

        int phase = swarm.getEncirclePhase();
        // The radius follows member count only until the ring is complete; it stays frozen while
        // holding, so tickHold copies a stable value into the closing radius.
        if (phase == SwarmState.PHASE_NONE || phase == SwarmState.PHASE_FORMING) {
            swarm.setEncircleRadius(radius);
        }
        advancePhase(world, swarm, phase, radius);
    }

    private static void advancePhase(class_3218 world, SwarmState swarm, int phase, int radius) {
        switch (phase) {
            case SwarmState.PHASE_NONE -> swarm.setEncirclePhase(SwarmState.PHASE_FORMING);
            case SwarmState.PHASE_FORMING -> tryComplete(world, swarm, radius);
            case SwarmState.PHASE_HOLDING -> tickHold(swarm);
            case SwarmState.PHASE_CLOSING -> tickClose(swarm);
            default -> {
            }
        }
    }

    /**
     * The ring completes only when at least one member is in the band and the largest gap is at or
     * under ENCIRCLE_MAX_GAP_DEG; otherwise the phase stays FORMING and this check runs again next
     * tick.
     */
    private static void tryComplete(class_3218 world, SwarmState swarm, int radius) {
        List<Double> angles = collectRingAngles(world, swarm, radius);
        if (angles.isEmpty()) {
            return;
        }
        double maxGap = maxAngularGap(angles);
        if (maxGap <= SwarmState.ENCIRCLE_MAX_GAP_DEG) {
            swarm.setEncirclePhase(SwarmState.PHASE_HOLDING);
            swarm.setEncircleHoldTimer(SwarmState.ENCIRCLE_HOLD_TICKS);
            SelbeVoMod.LOGGER.info("[SelbeVo] 포위망 완성 — 20초 후 압박 시작 (반경 {}, 멤버 {})",
                    radius, angles.size());
        }
    }

    /**
     * The hold timer drops by one per tick; on the tick it reaches zero or below, closing begins
     * from the frozen ring radius.
     */
    private static void tickHold(SwarmState swarm) {
        int t = swarm.getEncircleHoldTimer() - 1;
        swarm.setEncircleHoldTimer(t);
        if (t <= 0) {
            swarm.setEncirclePhase(SwarmState.PHASE_CLOSING);
            swarm.setEncircleClosingRadius(swarm.getEncircleRadius());
            SelbeVoMod.LOGGER.info("[SelbeVo] 압박 개시 — 좁혀온다");
        }
    }

    /**
     * Closing radius shrinks by ENCIRCLE_CLOSE_SPEED per tick down to ENCIRCLE_CLOSE_MIN_RADIUS,
     * and stays at that floor until a reset.
     */
    private static void tickClose(SwarmState swarm) {
        double cr = swarm.getEncircleClosingRadius();
        cr = Math.max(SwarmState.ENCIRCLE_CLOSE_MIN_RADIUS, cr - SwarmState.ENCIRCLE_CLOSE_SPEED);
        swarm.setEncircleClosingRadius(cr);
    }

    private static int radiusForCount(int count) {
        if (count < SwarmState.ENCIRCLE_MIN_MEMBERS) return 0;
        if (count < 18) return SwarmState.ENCIRCLE_MIN_RADIUS;
        if (count < 24) return 10;
        if (count < 32) return 12;
        if (count < 44) return 14;
        return SwarmState.ENCIRCLE_MAX_RADIUS;
    }

    public static void restartFormation(SwarmState swarm) {
        reset(swarm);
    }

    private static void reset(SwarmState swarm) {
        swarm.setEncirclePhase(SwarmState.PHASE_NONE);
        swarm.setEncircleHoldTimer(0);
        swarm.setEncircleClosingRadius(0.0);
        swarm.setEncircleRadius(0);
        swarm.setEncircleSlots(Collections.emptyMap(), 0);
    }

    /**
     * Scans every member, not only the nearby list, keeping those whose horizontal distance lies
     * within BAND_HALF of the radius; radius 12 accepts 4 to 20.
     */
    private static List<Double> collectRingAngles(class_3218 world, SwarmState swarm, int radius) {
        class_243 center = swarm.getLastKnownPos();
        double inner = radius - BAND_HALF;
        double outer = radius + BAND_HALF;
        List<Double> angles = new ArrayList<>();
        for (UUID uuid : swarm.getMembers()) {
            class_1297 e = world.method_14190(uuid);
            if (e instanceof SpecialZombieEntity z && z.method_5805()) {
                double dx = z.method_23317() - center.field_1352;
                double dz = z.method_23321() - center.field_1350;
                double d = Math.sqrt(dx * dx + dz * dz);
                if (d < inner || d > outer) {
                    continue;
                }
                // atan2 yields -180 to 180 degrees; shifting negatives by 360 puts angles in 0 to
                // 360 so sorting orders them around the circle.
                double deg = Math.toDegrees(Math.atan2(dz, dx));
                if (deg < 0) {
                    deg += 360.0;
                }
                angles.add(deg);
            }
        }
        return angles;
    }

    /**
     * The list is sorted in place, then the method takes the largest neighbour gap and the wrap
     * gap from the last angle back to the first. For 10, 100, 200, 300 the gaps are 90, 100, 100,
     * the wrap is 70, and the result is 100. A single angle yields 360.
     */
    private static double maxAngularGap(List<Double> angles) {
        Collections.sort(angles);
        double maxGap = 0.0;
        for (int i = 1; i < angles.size(); i++) {
            double gap = angles.get(i) - angles.get(i - 1);
            if (gap > maxGap) {
                maxGap = gap;
            }
        }
        double wrapGap = 360.0 - angles.get(angles.size() - 1) + angles.get(0);
        return Math.max(maxGap, wrapGap);
    }
}
