package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 은신 모드 상태 관리. 은신 중인 플레이어 좀비를 추적하고 틱마다 자격을 검사한다.
 *
 * <ul>
 *   <li>은신 대상은 2단계 이상 좀비여야 함 — 좀비가 아니게 되거나 단계가 낮거나 퇴장하면 은신도 자동 해제</li>
 *   <li>상태가 바뀔 때마다 전원에게 동기화</li>
 * </ul>
 */
public final class PlayerZombieStealthState {

    /** 현재 은신 중인 좀비 UUID 집합(영속 저장하지 않음). */
    private static final Set<UUID> STEALTHED = new HashSet<>();

    private PlayerZombieStealthState() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PlayerZombieStealthState::tick);
        // 접속 시 현재 은신 명단 푸시
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Only current members are sent, each as true. A joining client starts with no stealth
            // entries, so it needs no false updates.
            for (UUID id : STEALTHED) {
                sender.sendPacket(new PlayerZombiePayloads.StealthSyncS2C(id, true));
            }
        });
        // 서버 종료 시 정리
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> STEALTHED.clear());
        SelbeVoMod.LOGGER.info("[SelbeVo] 은신 상태 관리 등록 완료");
    }

    public static boolean isStealthed(UUID id) {
        // Fast path for the common case where nobody is stealthed.
        return !STEALTHED.isEmpty() && STEALTHED.contains(id);
    }

    /** 주변에 은신 중인 좀비가 있는가. */
    public static boolean anyStealthedNear(class_1937 world, class_1297 center,
            double radius) {
        if (STEALTHED.isEmpty()) {
            return false;
        }
        // Compares squared distances to avoid a square root. For example, radius 8 gives r2 = 64.
        double r2 = radius * radius;
        for (UUID id : STEALTHED) {
            // The lookup is per world. Stealthed players in another world, or offline, give null
            // and are skipped.
            class_1657 p = world.method_18470(id);
            if (p != null && p.method_5858(center) <= r2) {
                return true;
            }
        }
        return false;
    }

    /** 은신 토글 — 반환: 토글 후 상태(true=은신 중). */
    public static boolean toggle(class_3222 player) {
        // The toggle itself doesn't check eligibility. An ineligible player is turned back off by
        // tick() on the same or the next server tick.
        UUID id = player.method_5667();
        boolean on;
        if (STEALTHED.contains(id)) {
            STEALTHED.remove(id);
            on = false;
        } else {
            STEALTHED.add(id);
            on = true;
        }
        broadcast(player.method_51469().method_8503(), id, on);
        return on;
    }

    private static void tick(MinecraftServer server) {
        if (STEALTHED.isEmpty()) {
            return;
        }
        // Iterates over a copy because entries are removed inside the loop.
        for (UUID id : new ArrayList<>(STEALTHED)) {
            class_3222 p = server.method_3760().method_14602(id);
            // A player who logs out is dropped here and announced as off, so rejoining starts
            // without stealth.
            if (p == null || !PlayerZombieManager.isZombie(p) || PlayerZombieManager.stageOf(p) < 2) {
                STEALTHED.remove(id);
                broadcast(server, id, false);
                SelbeVoMod.LOGGER.info("[SelbeVo] 은신 자동 해제(자격 상실/퇴장): {}", id);
            }
        }
    }

    private static void broadcast(MinecraftServer server, UUID id, boolean on) {
        PlayerZombiePayloads.StealthSyncS2C payload = new PlayerZombiePayloads.StealthSyncS2C(id, on);
        // Sent to every online player, including the toggling player.
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
