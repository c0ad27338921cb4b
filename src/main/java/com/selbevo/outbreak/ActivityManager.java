/*
 * Limits how many special zombies are active at once. On each end-of-world-tick callback installed
 * by register, tick does work only every ACTIVITY_INTERVAL ticks. It collects every
 * SpecialZombieEntity in the world and sorts them by distance to their nearest player. The first
 * ACTIVE_CAP in that order are flagged active and the rest inactive. When no players are present,
 * all of them are flagged inactive.
 */
package com.selbevo.outbreak;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModEntities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 활성 제한. ACTIVITY_INTERVAL 틱마다 실행.
 *
 * 플레이어에 가까운 SpecialZombieEntity ACTIVE_CAP마리만 active=true,
 * 나머지는 active=false.
 */
public final class ActivityManager {

    public static final int ACTIVE_CAP = 200;

    /** 활성 판정 주기 (틱). */
    public static final int ACTIVITY_INTERVAL = 20;

    private ActivityManager() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(ActivityManager::tick);
    }

    /** ServerTickEvents.END_WORLD_TICK 콜백. world의 SpecialZombieEntity 중 가까운 ACTIVE_CAP마리만 active=true. */
    public static void tick(class_3218 world) {
        if (world.method_8510() % ACTIVITY_INTERVAL != 0) return;

        List<SpecialZombieEntity> zombies = new ArrayList<>(
                world.method_18198(
                        ModEntities.SPECIAL_ZOMBIE,
                        z -> true));
        if (zombies.isEmpty()) return;

        List<class_3222> players = world.method_18456();
        if (players.isEmpty()) {
            // 플레이어 없음 — 전부 비활성화
            for (SpecialZombieEntity z : zombies) z.setActive(false);
            return;
        }

        // 가장 가까운 플레이어까지의 거리로 정렬
        zombies.sort(Comparator.comparingDouble(z -> nearestPlayerDistSq(z, players)));

        for (int i = 0; i < zombies.size(); i++) {
            // Every zombie is written on each pass, so earlier flags are always overwritten. For
            // example, with 250 zombies, indices 0..199 become active and 200..249 become
            // inactive.
            zombies.get(i).setActive(i < ACTIVE_CAP);
        }
    }

    private static double nearestPlayerDistSq(SpecialZombieEntity z, List<class_3222> players) {
        // Starting at Double.MAX_VALUE means the first player's value always replaces it.
        double best = Double.MAX_VALUE;
        for (class_3222 p : players) {
            double d = z.method_5858(p);
            if (d < best) best = d;
        }
        return best;
    }
}
