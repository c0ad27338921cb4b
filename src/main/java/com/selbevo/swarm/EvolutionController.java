/*
 * Counts failed hunts and, at FAIL_THRESHOLD, starts an evolution: every swarm member and zombie
 * player screams, then a shared countdown runs once per world tick. Partway through, it raises the
 * swarm's stage by one and syncs members. Stage MAX_STAGE ends both counting and evolving.
 */
package com.selbevo.swarm;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.entity.SpecialZombieTick;
import com.selbevo.init.ModSounds;
import com.selbevo.playerzombie.PlayerZombieManager;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public final class EvolutionController {
    private EvolutionController() {}

    /** 무리 비명 볼륨. */
    private static final float SCREAM_VOLUME = 1.5f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> tick(world));
    }

    public static void recordHuntFailure(class_3218 world, String reason) {
        SwarmState swarm = SwarmManager.get(world);
        if (swarm.getStage() >= SwarmState.MAX_STAGE) {
            SelbeVoMod.LOGGER.info("[SelbeVo] 최종단계(4) 도달 — 사냥실패 무시(reason={})", reason);
            return;
        }

        // If an evolution is already counting down, startEvolution returns before clearing the
        // count, so the count stays at or above the threshold and the next failure tries again.
        swarm.setHuntFailCount(swarm.getHuntFailCount() + 1);
        int count = swarm.getHuntFailCount();
        SelbeVoMod.LOGGER.info("[SelbeVo] 사냥 실패 +1 ({}/{}) reason={}", count, SwarmState.FAIL_THRESHOLD, reason);

        if (count >= SwarmState.FAIL_THRESHOLD) {
            startEvolution(world);
        }
    }

    public static void startEvolution(class_3218 world) {
        SwarmState swarm = SwarmManager.get(world);
        if (swarm.getStage() >= SwarmState.MAX_STAGE) {
            return;
        }
        if (swarm.getShakeTicks() > 0) {
            return;
        }

        // One countdown covers both the head-shake and the pause; the stage rises when it passes
        // from the shake part into the pause part.
        swarm.setShakeTicks(SwarmState.SHAKE_DURATION_TICKS + SwarmState.EVO_PAUSE_TICKS);
        swarm.setHuntFailCount(0);
        playSwarmScream(world, swarm);
        SelbeVoMod.LOGGER.info("[SelbeVo] 진화 시작 — 머리흔들기 15초 → 진화 → 정지 2초 (현재 {}단계)",
                swarm.getStage());
    }

    private static void playSwarmScream(class_3218 world, SwarmState swarm) {
        for (UUID uuid : swarm.getMembers()) {
            class_1297 e = world.method_14190(uuid);
            if (e instanceof SpecialZombieEntity z && z.method_5805()) {
                screamAt(world, z, uuid);
            }
        }
        for (class_3222 p : world.method_18456()) {
            if (PlayerZombieManager.isZombie(p)) {
                screamAt(world, p, p.method_5667());
            }
        }
    }

    private static void screamAt(class_3218 world, class_1297 e, UUID uuid) {
        // 동시 울음이 겹치지 않도록 UUID 기반 피치 지터. UUID는 결정적이므로 같은 엔티티는 항상 같은 높이.
        float t = (uuid.hashCode() & 0x7FFFFFFF) / (float) Integer.MAX_VALUE; // 0.0~1.0
        // t lies between 0 and 1, so pitch lies between 0.9 and 1.1; a masked hash near half of
        // Integer.MAX_VALUE gives about 1.0.
        float pitch = 0.9f + t * 0.2f;
        world.method_43128(null, e.method_23317(), e.method_23318(), e.method_23321(),
                ModSounds.ZOMBIE_SCREAM, class_3419.field_15251, SCREAM_VOLUME, pitch);
    }

    public static void tick(class_3218 world) {
        SwarmState swarm = SwarmManager.get(world);
        int s = swarm.getShakeTicks();
        if (s <= 0) {
            return;
        }
        s--;
        swarm.setShakeTicks(s);

        // The stage rises exactly once, after SHAKE_DURATION_TICKS decrements, when
        // EVO_PAUSE_TICKS remain; the rest of the countdown is the pause.
        if (s == SwarmState.EVO_PAUSE_TICKS) {
            int from = swarm.getStage();
            swarm.setStage(from + 1);
            SpecialZombieTick.syncAllMembers(world, swarm);
            SelbeVoMod.LOGGER.info("[SelbeVo] 진화 완료: {}단계 → {}단계 (정지 {}틱)",
                    from, from + 1, SwarmState.EVO_PAUSE_TICKS);
        }
    }
}
