package com.selbevo.client.playerzombie;

/**
 * 좀비 페르소나 소리 중 "자기 신체"에서 나는 두 가지를 관리한다:
 *  - 심장박동 — 박동 타이밍에 맞춰 울리되, 위험도가 높을수록 더 크고 조금 더 빠르게 울린다.
 *  - 호흡 — 활성 상태 동안 반복 재생되는 루프.
 */
public final class PlayerZombieBodySounds {

    /**
     * dub 박동에서도 재생할지 여부. 현재 사용되지 않는다 — {@link #onBeat}는 dub 박동을 항상 무시한다.
     */
    private static final boolean PLAY_ON_DUB = false;

    private PlayerZombieBodySounds() {
    }

    /** 위험도 0~1에 따라 심장박동 음량(0.55~0.9)과 피치(1.0~1.08)를 선형 보간한다. */
    private static final float HEARTBEAT_VOL_REST = 0.55F;
    private static final float HEARTBEAT_VOL_DANGER = 0.9F;
    private static final float HEARTBEAT_DANGER_PITCH = 1.08F;

    /** 호흡 루프 음량. */
    private static final float BREATHING_VOLUME = 0.05F;

    /** 호흡 재생 피치. 1.0이면 원본과 동일하다. */
    private static final float BREATHING_PITCH = 1.0F;

    /**
     * 호흡 루프의 재시작 유예 — 루프를 시작한 뒤 이 틱이 지나야 재생 중인지 확인하고,
     * 재생 중이 아니면 새 인스턴스를 올린다.
     */
    private static final int RESTART_GRACE_TICKS = 40;

    /** 마지막으로 올려 둔 호흡 루프 인스턴스 — 살아 있는지 매 틱 사운드 시스템으로 확인한다. */
    private static net.minecraft.class_1109 breathingLoop;
    /** {@link #breathingLoop}를 시작한 뒤 지난 틱 수. */
    private static int loopAgeTicks;

    public static void register() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(
                PlayerZombieBodySounds::onTick);
        com.selbevo.SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 신체 사운드(심장박동/호흡) 등록 완료");
    }

    /**
     * 박동 타이밍에 호출된다. dub 박동은 무시하고, 활성 상태면 위험도에 맞춘
     * 음량/피치로 심장박동 소리를 한 번 재생한다.
     */
    static void onBeat(float danger01, boolean isDub) {
        if (isDub) {
            return;
        }
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // Dub beats return before any client lookup. Without a world nothing plays, even if the
        // beat timer keeps running.
        if (!active() || client.field_1687 == null) {
            return;
        }
        // Not clamped here, so it relies on danger01 staying in 0..1. Example: danger 0.5 gives
        // volume 0.725 and pitch 1.04; danger 0 gives 0.55 and 1.0.
        float volume = net.minecraft.class_3532.method_16439(
                danger01, HEARTBEAT_VOL_REST, HEARTBEAT_VOL_DANGER);
        float pitch = net.minecraft.class_3532.method_16439(
                danger01, 1.0F, HEARTBEAT_DANGER_PITCH);
        client.method_1483().method_4873(
                net.minecraft.class_1109.method_24877(
                        com.selbevo.init.ModSounds.ZOMBIE_HEARTBEAT, pitch, volume));
    }

    /** 활성 조건이 아니면 호흡을 멈추고, 활성이면 루프를 하나만 유지한다. */
    private static void onTick(net.minecraft.class_310 client) {
        if (!active() || client.field_1687 == null) {
            stopBreathing(client);
            return;
        }
        if (breathingLoop == null) {
            startBreathing(client);
            return;
        }
        // Counts only while an instance is held. Once it reaches 40 it stays at or above 40, so
        // the playing check then runs every tick.
        loopAgeTicks++;
        // 유예가 지난 뒤에도 사운드 시스템이 이 인스턴스를 재생 중이 아니라면
        // 참조를 놓아 다음 틱에 새 인스턴스를 만들게 한다.
        if (loopAgeTicks >= RESTART_GRACE_TICKS && !client.method_1483().method_4877(breathingLoop)) {
            // The reference is dropped without a stop call. The next tick finds null and starts a
            // new instance, so at most one loop is held at a time.
            breathingLoop = null;
        }
    }

    private static void startBreathing(net.minecraft.class_310 client) {
        breathingLoop = new net.minecraft.class_1109(
                com.selbevo.init.ModSounds.ZOMBIE_BREATHING.comp_3319(),
                net.minecraft.class_3419.field_15256,
                /* volume */ BREATHING_VOLUME,
                /* pitch */ BREATHING_PITCH,
                net.minecraft.class_1113.method_43221(),
                /* repeat */ true,
                /* delay */ 0,
                net.minecraft.class_1113.class_1114.field_5478,
                /* x */ 0.0, /* y */ 0.0, /* z */ 0.0,
                /* relative */ true               // 로컬 플레이어 기준 — 거리 감쇠 없음
        );
        // Reset before queueing so the grace period counts from this instance. 40 ticks is about
        // two seconds.
        loopAgeTicks = 0;
        client.method_1483().method_4873(breathingLoop);
    }

    private static void stopBreathing(net.minecraft.class_310 client) {
        if (breathingLoop == null) {
            return;
        }
        // The null check makes this a no-op on every inactive tick after the first. Clearing the
        // reference lets the next activation start fresh.
        client.method_1483().method_4870(breathingLoop);
        breathingLoop = null;
    }

    /** 심박·호흡을 낼 조건 — 자기 자신이 좀비이고 0단계일 때. */
    private static boolean active() {
        // Stage 0 only. Any later stage, or spectator mode through isSelfZombie, silences both
        // heartbeat and breathing.
        return PlayerZombieClientState.isSelfZombie() && PlayerZombieClientState.selfStage() == 0;
    }
}
