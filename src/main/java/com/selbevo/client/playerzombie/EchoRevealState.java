package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.PlayerZombieEchoState;

import net.minecraft.class_3532;

/** 반향 시야 상태 쿼리 - 안개 거리와 효과 강도 */
public final class EchoRevealState {

    private EchoRevealState() {}

    /** 자신이 플레이어 좀비인 동안 디새츄레이션이 걸린다 */
    public static boolean desatActive() {
        return PlayerZombieClientState.isSelfZombie();
    }

    /** 자신이 0단계 좀비이고 반향이 진행 중인지 */
    public static boolean active() {
        return PlayerZombieClientState.isSelfZombie() && PlayerZombieClientState.selfStage() == 0
                && EchoScanner.elapsedTicks() >= 0;
    }

    /** 안개 시작 거리 */
    public static float fogStart(float partialTick) {
        return PlayerZombieEchoState.PASSIVE_FOG_START;
    }

    /** 안개 끝 거리 - 기본 4.5, 반향 중엔 파면을 따라 32.5까지 넓어졌다가 수명 후반에 되돌아온다 */
    public static float fogEnd(float partialTick) {
        if (!active()) return PlayerZombieEchoState.PASSIVE_FOG_END;
        float t = EchoScanner.elapsedF(partialTick);
        float wavefront = (float) (t * PlayerZombieEchoState.ECHO_WAVE_SPEED);
        // The fog edge leads the wave by half a block, clamped to 4.5..32.5. For example, t = 10
        // gives 10.5.
        float end = class_3532.method_15363(wavefront + 0.5f, PlayerZombieEchoState.PASSIVE_FOG_END,
                PlayerZombieEchoState.ECHO_REVEAL_MAX_END);
        // After 70 ticks the fog pulls back toward 4.5 and is halfway there at t = 85.
        return PlayerZombieEchoState.PASSIVE_FOG_END + (end - PlayerZombieEchoState.PASSIVE_FOG_END) * fadeFactor(t);
    }

    /** 효과 강도(0..1) - 5틱에 걸쳐 올라가고 수명 후반에 사라진다 */
    public static float strength(float partialTick) {
        if (!active()) return 0.0f;
        float t = EchoScanner.elapsedF(partialTick);
        // For example, t = 2.5 gives a ramp of 0.5.
        float ramp = Math.min(1.0f, t / PlayerZombieEchoState.ECHO_REVEAL_RAMP_TICKS);
        return ramp * fadeFactor(t);
    }

    /** 70틱까지 1, 이후 100틱까지 0으로 */
    private static float fadeFactor(float t) {
        float start = 70.0f;
        if (t <= start) return 1.0f;
        float span = PlayerZombieEchoState.ECHO_DURATION_TICKS - start;
        // The clamp keeps the factor at 0 past 100 ticks instead of letting it go negative.
        return class_3532.method_15363(1.0f - (t - start) / span, 0.0f, 1.0f);
    }
}
