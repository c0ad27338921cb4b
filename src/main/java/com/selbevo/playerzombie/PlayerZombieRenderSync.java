package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.net.ZombieRenderPayloads;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 서버의 플레이어 좀비 목록과 월드 단계를 클라이언트 렌더용으로 동기화한다.
 *
 * <ul>
 *   <li><b>좀비 목록</b> — 매 틱 {@link PlayerZombieManager#zombieIds}와 캐시를 비교,
 *       달라졌을 때만 전원에게 {@code ZombieListS2C}를 보낸다. 접속 시에도 1회 보낸다.</li>
 *   <li><b>월드 단계/흔들림</b> — 모드가 켜져 있을 때만, 플레이어별로 단계나
 *       흔들림 여부가 바뀌면 그 플레이어에게 {@code WorldStageS2C}를 보낸다.</li>
 * </ul>
 */
public final class PlayerZombieRenderSync {

    /** 마지막으로 브로드캐스트한 좀비 목록 — 변경 감지용. */
    private static Set<UUID> lastList = Set.of();

    /** 플레이어별 마지막으로 보낸 (단계, 흔들림 중 여부). */
    private record Sent(int stage, boolean shaking) {}
    /**
     * Entries are removed on disconnect, so a rejoining player always gets a fresh send.
     */
    private static final Map<UUID, Sent> LAST_SENT = new HashMap<>();

    private PlayerZombieRenderSync() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PlayerZombieRenderSync::tick);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // 접속 시점의 좀비 목록 1회 동기화 — 이후 변경은 틱 루프가 담당.
            sender.sendPacket(new ZombieRenderPayloads.ZombieListS2C(List.copyOf(PlayerZombieManager.zombieIds(server))));
        });

        // 나간 플레이어의 전송 캐시 정리.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            LAST_SENT.remove(handler.field_14140.method_5667());
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            lastList = Set.of();
            LAST_SENT.clear();
        });

        SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 렌더 동기화(목록/단계) 등록 완료");
    }

    private static void tick(MinecraftServer server) {
        syncZombieList(server);
        syncWorldStage(server);
    }

    private static void syncZombieList(MinecraftServer server) {
        Set<UUID> now = PlayerZombieManager.zombieIds(server);
        if (now.equals(lastList)) return;

        // A copy is stored because zombieIds returns a live view. Storing the view itself would
        // always equal now, and changes would never be detected.
        lastList = new HashSet<>(now);
        var payload = new ZombieRenderPayloads.ZombieListS2C(List.copyOf(now));
        for (class_3222 p : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, payload);
        }
        SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 플레이어 목록 브로드캐스트: {}명", now.size());
    }

    private static void syncWorldStage(MinecraftServer server) {
        if (!PlayerZombieManager.isModeEnabled(server)) {
            // 모드 꺼짐 — 캐시를 비워 다시 켰을 때 첫 틱에 새로 보내게 한다.
            if (!LAST_SENT.isEmpty()) LAST_SENT.clear();
            return;
        }
        for (class_3222 p : server.method_3760().method_14571()) {
            SwarmState swarm = SwarmManager.get(p.method_51469());
            int shake = swarm.getShakeTicks();
            // Only whether shaking is happening is compared, not the count. Example: shake 40→39
            // sends nothing, while 1→0 sends once with 0.
            Sent now = new Sent(swarm.getStage(), shake > 0);
            // A player with no entry gets null here, which never equals now, so the first tick
            // always sends.
            if (!now.equals(LAST_SENT.get(p.method_5667()))) {
                LAST_SENT.put(p.method_5667(), now);
                ServerPlayNetworking.send(p, new ZombieRenderPayloads.WorldStageS2C(now.stage(), shake));
            }
        }
    }
}
