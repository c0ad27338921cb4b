package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.net.EchoPayloads;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;
import com.selbevo.playerzombie.net.SoundMarkersS2C;
import com.selbevo.playerzombie.net.ZombieRenderPayloads;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * 클라이언트 측 좀비 페르소나 네트워킹 — 서버가 보내는 상태를 클라 상태 캐시에 반영한다.
 *  - {@link PlayerZombiePayloads.ModeSyncS2C} → 모드 on/off 수신(열려 있는 설정 화면 버튼 갱신)
 *  - {@link PlayerZombiePayloads.ZombieStatusS2C} → 자기 좀비 여부/단계 수신
 *  - {@link PlayerZombiePayloads.StealthSyncS2C} → 투명화 동기화
 *  - {@link SoundMarkersS2C} → 소리 마커 추적기 갱신
 *  - {@link EchoPayloads.EchoS2C} → 에코 스캔 발동
 *  - {@link ZombieRenderPayloads.ZombieListS2C} → 좀비 플레이어 목록 갱신
 *  - {@link ZombieRenderPayloads.WorldStageS2C} → 월드 셰이더 단계 + 흔들림
 * 연결이 끊기면 캐시를 초기화한다.
 */
public final class PlayerZombieClientNet {

    private PlayerZombieClientNet() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.ModeSyncS2C.ID,
                (payload, context) -> {
                    PlayerZombieClientState.setModeEnabled(payload.on());
                    com.selbevo.SelbeVoMod.LOGGER.info(
                            "[SelbeVo] 플레이어 좀비 모드 동기화 수신: {}",
                            payload.on() ? "켜짐" : "꺼짐(클래식)");
                    // Only an already open settings screen is refreshed, so its mode button shows
                    // the new value without being reopened. Other screens are left alone.
                    net.minecraft.class_437 current = context.client().field_1755;
                    // The pattern variable is used only to refresh the button. No state is passed
                    // to the screen.
                    if (current instanceof SelbeVoSettingsScreen screen) {
                        screen.refreshModeButton();
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.ZombieStatusS2C.ID,
                (payload, context) -> {
                    PlayerZombieClientState.setSelfStatus(payload.zombie(), payload.stage());
                    com.selbevo.SelbeVoMod.LOGGER.info(
                            "[SelbeVo] 자기 좀비 상태 수신: 좀비={}, 단계={}",
                            payload.zombie(), payload.stage());
                });

        // An id stays stealthed until an "off" packet for it arrives or the connection ends.
        ClientPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.StealthSyncS2C.ID,
                (payload, context) ->
                        PlayerZombieClientState.setStealth(payload.uuid(), payload.on()));

        // 소리 마커 추적기 갱신.
        ClientPlayNetworking.registerGlobalReceiver(SoundMarkersS2C.ID,
                (payload, context) -> SoundMarkerTracker.accept(payload.markers()));
        // 에코 스캔 발동.
        ClientPlayNetworking.registerGlobalReceiver(EchoPayloads.EchoS2C.ID,
                (payload, context) -> EchoScanner.trigger());

        // 좀비 플레이어 UUID 집합을 갱신하고 트랜지션 캐시를 비운다.
        ClientPlayNetworking.registerGlobalReceiver(ZombieRenderPayloads.ZombieListS2C.ID,
                (payload, context) -> {
                    // The set is replaced before transitions reset, so the reset runs against the
                    // new list.
                    PlayerZombieClientState.setZombieList(payload.ids());
                    com.selbevo.client.playerzombie.render.PlayerZombieAnimatable
                            .INSTANCE.resetTransitions();
                    com.selbevo.SelbeVoMod.LOGGER.info(
                            "[SelbeVo] 좀비 플레이어 목록 수신: {}명", payload.ids().size());
                });
        // 월드 좀비화 셰이더 단계 + 카메라 흔들림 수신.
        ClientPlayNetworking.registerGlobalReceiver(ZombieRenderPayloads.WorldStageS2C.ID,
                (payload, context) -> PlayerZombieClientState.setWorldStage(
                        payload.stage(), payload.shakeTicks()));

        // 매 틱 흔들림을 감소시킨다.
        ClientTickEvents.END_CLIENT_TICK.register(client -> PlayerZombieClientState.tickShake());

        // 연결 종료 시 캐시를 초기화한다.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clears everything so a later connection starts from defaults: mode off, not a
            // zombie, stage -1, no stealth or zombie ids, stage 0, no shake. Otherwise the
            // previous server's state would carry over until new packets arrive.
            PlayerZombieClientState.reset();
            com.selbevo.client.playerzombie.render.PlayerZombieAnimatable
                    .INSTANCE.resetTransitions();
        });
    }
}
