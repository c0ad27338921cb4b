package com.selbevo.outbreak;

import com.selbevo.SelbeVoMod;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 발병 이벤트 트리거.
 *
 * 매 월드 tick마다 체크한다. 아래 조건이 모두 만족되면
 * **딱 한 번** 발병을 트리거 (OutbreakState 플래그 전환 → 디스크 저장됨):
 *
 *   1. worldTimeTicks >= OUTBREAK_DAY(5)*24000 (이벤트 날짜 도달)
 *   2. 황혼 구간: 하루 내 시각 DUSK_START..DUSK_END (12000..13800)
 *   3. 그 순간 온라인 플레이어가 1명 이상
 *
 * 트리거 시:
 *   - OutbreakSpawner.spawnOutbreak(world, player) — 플레이어마다 1회
 *   - OutbreakState.markTriggered()
 *
 * 이후 tick에서는 outbreakTriggered 플래그가 true면 즉시 return (재트리거 없음).
 * 서버 재시작 후에도 플래그는 디스크에서 복원되므로 한 번만 일어남.
 */
public final class OutbreakManager {

    /** 발병이 일어나는 최소 날짜 (days 0..4는 발병 없음). */
    public static final long OUTBREAK_DAY = 5L;

    /** 하루의 황혼 구간 (tick within day). */
    public static final long DUSK_START = 12000L;
    public static final long DUSK_END   = 13800L;
    private static final long DAY_TICKS = 24000L;

    private OutbreakManager() {}

    /** ServerTickEvents.END_WORLD_TICK 에 tick 등록. */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(OutbreakManager::tick);
    }

    /** 조건 만족 시 1회 발병 후 플래그로 막음. */
    public static void tick(class_3218 world) {
        OutbreakState state = OutbreakState.get(world);
        // Checked first, so once triggered every later tick ends here without reading time or
        // players.
        if (state.isTriggered()) return;

        // 이벤트 날짜 도달 전
        if (world.method_8510() < OUTBREAK_DAY * DAY_TICKS) return;

        // 황혼 구간 아님
        long timeOfDay = Math.floorMod(world.method_8532(), DAY_TICKS);
        if (timeOfDay < DUSK_START || timeOfDay > DUSK_END) return;

        List<class_3222> players = world.method_18456();
        // With nobody online the check repeats each tick. If dusk passes with no players, the next
        // chance is the following dusk.
        if (players.isEmpty()) return;

        for (class_3222 player : players) {
            OutbreakSpawner.spawnOutbreak(world, player);
        }
        // Set only after every player's packs are spawned. All of them spawn in this one tick.
        state.markTriggered();

        SelbeVoMod.LOGGER.info("[SelbeVo] 발병 이벤트 발동! day>={} 황혼 tod={} players={}",
                OUTBREAK_DAY, timeOfDay, players.size());
    }
}
