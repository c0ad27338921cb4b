package com.selbevo.client.render;

/**
 * 진화 쉐이크(300틱) 동안의 머리 흔들기 각도. 흔들림은 시작과 끝에서 0이고 가운데에서 가장 크다.
 */
public final class HeadShakeMath {
    /** 쉐이크 길이(틱). */
    static final float SHAKE_TICKS = 300f;
    /** 좌우 흔들기 최대 각도(도). */
    private static final float SHAKE_AMPLITUDE_DEG = 35f;
    /** 좌우 흔들기 주기(틱). */
    private static final float SHAKE_PERIOD_TICKS = 6f;
    /** 위로 젖히는 최대 각도(도). */
    private static final float PITCH_AMPLITUDE_DEG = 25f;

    private HeadShakeMath() {}

    /** Side-to-side angle in degrees at elapsedTicks into the shake, shifted in phase by idOffset. */
    public static float shakeDeg(float elapsedTicks, float idOffset) {
        float wave = (float) Math.sin((elapsedTicks + idOffset) * 2.0 * Math.PI / SHAKE_PERIOD_TICKS);
        return SHAKE_AMPLITUDE_DEG * envelope(elapsedTicks) * wave;
    }

    /** Upward pitch in degrees at elapsedTicks into the shake. */
    public static float shakePitchDeg(float elapsedTicks) {
        return PITCH_AMPLITUDE_DEG * envelope(elapsedTicks);
    }

    /** 0 at the start and end of the shake, 1 in the middle; 0 outside it. */
    private static float envelope(float elapsedTicks) {
        if (elapsedTicks <= 0f || elapsedTicks >= SHAKE_TICKS) return 0f;
        return (float) Math.sin(Math.PI * elapsedTicks / SHAKE_TICKS);
    }
}
