/*
 * Keeps one hunt window per zombie player, mapping their UUID to the world time (method_8510) at
 * which it opened. open starts a window, the end-of-tick handler drops windows whose player left,
 * stopped being a zombie or left stage 0, and it holds windows still while the player's swarm is
 * shaking. Once a window has run for SwarmState.HUNT_TIMEOUT_TICKS, it records one failure with
 * EvolutionController. A kill by that zombie player first closes the window as a success instead.
 * Disconnects and server shutdown discard windows, and appendInfo reports each open window's
 * elapsed and remaining ticks.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.swarm.EvolutionController;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerHuntWindow {

    /**
     * Having an entry means a window is open; the value is its start time, which the tick handler
     * may move forward to pause it.
     */
    private static final Map<UUID, Long> WINDOWS = new HashMap<>();

    private PlayerHuntWindow() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PlayerHuntWindow::tick);
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register(PlayerHuntWindow::onKill);
        // The removal is queued through server.execute rather than done inside the disconnect
        // callback, so it runs alongside the tick and kill handlers that also change this map.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                server.execute(() -> WINDOWS.remove(handler.field_14140.method_5667())));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> WINDOWS.clear());
        SelbeVoMod.LOGGER.info("[SelbeVo] 개인 사냥 창 관리 등록 완료(제한 {}틱)", SwarmState.HUNT_TIMEOUT_TICKS);
    }

    public static void open(class_3222 player) {
        // Repeat calls are ignored, so the window always runs from its first opening and never
        // resets.
        if (WINDOWS.containsKey(player.method_5667())) {
            return;
        }
        WINDOWS.put(player.method_5667(), player.method_51469().method_8510());
        SelbeVoMod.LOGGER.info("[SelbeVo] 개인 사냥 창 오픈: {} (5분 내 킬 필요)",
                player.method_5477().getString());
    }

    private static void tick(MinecraftServer server) {
        if (WINDOWS.isEmpty()) {
            return;
        }
        // Iterates over a copy because entries are removed inside the loop; removing from the live
        // entry set during iteration would throw ConcurrentModificationException.
        for (Map.Entry<UUID, Long> entry : new ArrayList<>(WINDOWS.entrySet())) {
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // These windows are dropped without recording a failure; only a window that runs out
            // counts as one.
            if (player == null || !PlayerZombieManager.isZombie(player)
                    || PlayerZombieManager.stageOf(player) != 0) {
                WINDOWS.remove(entry.getKey());
                SelbeVoMod.LOGGER.info("[SelbeVo] 개인 사냥 창 무효(단계 이탈/해제/퇴장): {}", entry.getKey());
                continue;
            }
            class_3218 world = player.method_51469();
            // While the swarm is shaking, the window is paused by moving its start forward
            if (SwarmManager.get(world).getShakeTicks() > 0) {
                // Moving the start up by one each shaking tick keeps the elapsed time fixed: start
                // 1000 and time 1200 give 200, then start 1001 and time 1201 still give 200.
                WINDOWS.put(entry.getKey(), entry.getValue() + 1L);
                continue;
            }
            // Uses >=, so a window expires on the exact tick that elapsed equals the timeout;
            // removing it first means each window records at most one failure.
            if (world.method_8510() - entry.getValue() >= SwarmState.HUNT_TIMEOUT_TICKS) {
                WINDOWS.remove(entry.getKey());
                String name = player.method_5477().getString();
                EvolutionController.recordHuntFailure(world,
                        "플레이어 " + name + " 사냥 실패");
                SelbeVoMod.LOGGER.info("[SelbeVo] 개인 사냥 창 만료(5분 킬 없음) → 실패 1회: {}", name);
            }
        }
    }

    private static void onKill(class_3218 world, class_1297 killer, class_1309 killed) {
        // Any entity killed by a zombie player counts; only the killer is checked.
        if (WINDOWS.isEmpty() || !(killer instanceof class_3222 player)
                || !PlayerZombieManager.isZombie(player)) {
            return;
        }
        // remove returns null when this player had no open window, so kills outside a window log
        // nothing.
        if (WINDOWS.remove(player.method_5667()) != null) {
            SelbeVoMod.LOGGER.info("[SelbeVo] 개인 사냥 창 성공(킬): {} → {}",
                    player.method_5477().getString(), killed.method_5477().getString());
        }
    }

    public static void appendInfo(class_2168 source) {
        if (WINDOWS.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("사냥(개인 창): 없음"), false);
            return;
        }
        var server = source.method_9211();
        for (Map.Entry<UUID, Long> entry : WINDOWS.entrySet()) {
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // Offline players are skipped here but stay in the map until the next tick removes
            // them.
            if (player == null) {
                continue;
            }
            long elapsed = player.method_51469().method_8510() - entry.getValue();
            // Clamped at zero for display; the seconds figure uses integer division by 20, so 1234
            // ticks shows as 61.
            long remaining = Math.max(0, SwarmState.HUNT_TIMEOUT_TICKS - elapsed);
            String out = "사냥(개인 창): " + player.method_5477().getString()
                    + " 경과=" + elapsed + "틱 / 남음=" + remaining + "틱 (~" + remaining / 20 + "초)";
            source.method_9226(() -> class_2561.method_43470(out), false);
        }
    }
}
