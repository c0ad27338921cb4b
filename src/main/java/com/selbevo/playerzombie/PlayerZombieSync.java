/*
 * At the end of each server tick, computes every online player's zombie flag and stage, and sends
 * them to that player only when they differ from the last values sent. LAST_SENT holds those last
 * values per UUID. Disconnect and server stop clear it, so a returning player receives a fresh
 * status.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 각 플레이어의 좀비 상태(zombie, stage)를 본인에게 동기화한다.
 *
 * <p>값이 바뀔 때만 보내 네트워크 비용을 줄인다.
 */
public final class PlayerZombieSync {

    /** 마지막 송신값 기억 — 변경 때만 보내기 위해. */
    private record Status(boolean zombie, int stage) {}

    private static final Map<UUID, Status> LAST_SENT = new HashMap<>();

    private PlayerZombieSync() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PlayerZombieSync::tick);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                LAST_SENT.remove(handler.field_14140.method_5667()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> LAST_SENT.clear());
        SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 상태 동기화 등록 완료");
    }

    private static void tick(MinecraftServer server) {
        // 매 틱 폴링하되 변경이 있을 때만 송신
        for (class_3222 player : server.method_3760().method_14571()) {
            boolean zombie = PlayerZombieManager.isZombie(player);
            // Non-zombies get stage -1, so their status compares equal from tick to tick whatever
            // stageOf would return.
            int stage = zombie ? PlayerZombieManager.stageOf(player) : -1;
            Status now = new Status(zombie, stage);
            // A player not yet in the map yields null, which never equals a Status, so the first
            // tick after joining always sends.
            if (now.equals(LAST_SENT.get(player.method_5667()))) {
                continue;
            }
            LAST_SENT.put(player.method_5667(), now);
            ServerPlayNetworking.send(player,
                    new PlayerZombiePayloads.ZombieStatusS2C(zombie, stage));
        }
    }
}
