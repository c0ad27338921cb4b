package com.selbevo.playerzombie.net;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.PlayerHuntWindow;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.sense.NoiseRegistry;
import com.selbevo.sense.NoiseSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 플레이어 좀비(0단계) 소리 마커 — 5틱마다 '지금 들을 수 있는 소리'만 추려 본인에게 전송.
 *
 * 마커는 가까운 순으로 정렬해 최대 MAX_MARKERS개까지만 보낸다. 들리는 소리가 하나도 없으면
 * 아무것도 보내지 않으며, 마커를 보낸 경우에만 사냥 판정 창(PlayerHuntWindow)을 연다.
 */
public final class SoundMarkerBroadcaster {
    private SoundMarkerBroadcaster() {}

    /** 전송 주기(틱). 20틱=1초 기준 5틱 ≈ 0.25초. */
    private static final int INTERVAL_TICKS = 5;
    /** 마커 상한 — 근접순 우선. */
    private static final int MAX_MARKERS = 24;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(SoundMarkerBroadcaster::tick);
        SelbeVoMod.LOGGER.info("[SelbeVo] 소리 마커 브로드캐스터 등록 완료(주기 {}틱, 상한 {}개)",
                INTERVAL_TICKS, MAX_MARKERS);
    }

    private static void tick(MinecraftServer server) {
        // This uses the server-wide tick counter, so all eligible players are scanned on the same
        // tick.
        if (server.method_3780() % INTERVAL_TICKS != 0) return;
        for (class_3222 p : server.method_3760().method_14571()) {
            // Only zombies at exactly stage 0 receive markers.
            if (!PlayerZombieManager.isZombie(p) || PlayerZombieManager.stageOf(p) != 0) continue;
            send(p);
        }
    }

    /** 본인 청취 집합을 만들어 전송하고, 전송했으면 사냥 판정 창을 연다. */
    private static void send(class_3222 p) {
        class_243 listener = p.method_19538();
        // 이 플레이어 위치에서 들리는 소리만
        List<NoiseSource> audible = NoiseRegistry.audibleAt(p.method_51469(), listener);
        if (audible.isEmpty()) return;
        // Squared distance gives the same order as distance without square roots. List.sort is
        // stable, so ties keep the registry's order.
        audible.sort(Comparator.comparingDouble(s -> s.pos().method_1025(listener)));
        // Keep MAX_MARKERS at or below SoundMarkersS2C.MAX_DECODE (64), or the receiving side will
        // reject the list.
        int count = Math.min(audible.size(), MAX_MARKERS);
        var list = new ArrayList<SoundMarkersS2C.Marker>(count);
        for (int i = 0; i < count; i++) {
            NoiseSource s = audible.get(i);
            list.add(new SoundMarkersS2C.Marker(s.pos().field_1352, s.pos().field_1351, s.pos().field_1350,
                    isLiving(s.type()), sourceEntityId(s)));
        }
        ServerPlayNetworking.send(p, new SoundMarkersS2C(list));
        // 마커를 보낸 경우에만 사냥 판정 창 개방.
        PlayerHuntWindow.open(p);
    }

    /** 살아있는 존재의 소리면 true. */
    private static boolean isLiving(NoiseSource.Type type) {
        // There is no default branch, so adding a Type constant fails to compile until it is
        // placed here.
        return switch (type) {
            case PLAYER, COMPANION, ANIMAL, MOB -> true;
            case ITEM_LAND, BLOCK_BREAK, CHAT, OTHER -> false;
        };
    }

    /** 소리를 낸 살아있는 엔티티의 id. 해당 엔티티가 없으면 -1. */
    private static int sourceEntityId(NoiseSource s) {
        return switch (s.type()) {
            // ITEM_LAND is not living but still reports its source entity. A null or dead source
            // gives NO_ENTITY.
            case PLAYER, COMPANION, ANIMAL, MOB, ITEM_LAND ->
                    s.source() != null && s.source().method_5805() ? s.source().method_5628() : SoundMarkersS2C.NO_ENTITY;
            case BLOCK_BREAK, CHAT, OTHER -> SoundMarkersS2C.NO_ENTITY;
        };
    }
}
