package com.selbevo.playerzombie.net;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.PlayerZombieManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/* 플레이어 좀비 클라↔서버 패킷 처리.
   - 모드 토글: 관리자 권한(op 2) 검증을 서버가 수행 → 갱신 → 전원 브로드캐스트.
   - 접속 동기화: Join 시 현재 모드를 1회 전송해 신규 접속자의 로컬 캐시를 맞춘다. */
public final class PlayerZombieServerNet {
    private PlayerZombieServerNet() {}

    /**
     * The join hook covers players who were not online when an earlier broadcast went out.
     */
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.ModeToggleC2S.ID, (payload, context) -> {
            class_3222 player = context.player();
            // 권한 레벨 2 이상만 모드를 바꿀 수 있다.
            if (!player.method_64475(2)) {
                SelbeVoMod.LOGGER.info("[SelbeVo] 모드 토글 거부(권한 없음): {}", player.method_5477().getString());
                player.method_7353(class_2561.method_43471("selbevo.mode.no_permission"), false);
                return;
            }
            // The requested value is applied as sent, not flipped. It is then broadcast to every
            // player, the sender included. Feedback goes to chat, not the action bar.
            PlayerZombieManager.setModeEnabled(context.server(), payload.on());
            broadcastMode(context.server());
            player.method_7353(class_2561.method_43471(payload.on()
                    ? "selbevo.mode.feedback.on" : "selbevo.mode.feedback.off"), false);
        });

        // 신규 접속자에게 현재 모드값 1회 동기화
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                sender.sendPacket(new PlayerZombiePayloads.ModeSyncS2C(PlayerZombieManager.isModeEnabled(server))));
    }

    /** 현재 모드값을 접속자 전원에게 브로드캐스트. */
    public static void broadcastMode(MinecraftServer server) {
        PlayerZombiePayloads.ModeSyncS2C payload = new PlayerZombiePayloads.ModeSyncS2C(
                PlayerZombieManager.isModeEnabled(server));
        // One payload instance is reused for every player.
        for (class_3222 p : server.method_3760().method_14571())
            ServerPlayNetworking.send(p, payload);
    }
}
