/*
 * Supplies the per-block pieces for drawing echo edges. A coordinate hash sets each block's
 * flicker phase, a sine flicker runs between 0.6 and 1.0, and a linear fade follows distance. The
 * twelve edges of a unit box are emitted as lines in a fixed red tone with the given alpha.
 */
package com.selbevo.client.playerzombie;

import net.minecraft.class_287;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

/**
 * 반향 에지 드로우 - 정점·색·깜빡임·거리 페이드.
 */
final class EchoEdges {

    static final float RED = 0.85f;
    static final float GREEN = 0.18f;
    static final float BLUE = 0.12f;

    /** 블록별 깜빡임 주파수와 진폭 */
    static final float FLICKER_HZ = 1.2f;
    private static final float FLICKER_BASE = 0.80f;
    private static final float FLICKER_AMP = 0.20f;

    /** 반경 끝에서의 거리 페이드 배수 */
    private static final float FAR_ALPHA = 0.6f;

    private static final float TICKS_PER_SECOND = 20.0f;

    private EchoEdges() {}

    /** 블록 좌표 기반 결정적 해시 - 개별 깜빡임/페이드 오프셋의 근거 */
    static int blockHash(int x, int y, int z) {
        // Int overflow wraps and only the resulting bits are used, so the same coordinates give
        // the same hash every frame.
        int h = x * 31 + y * 17 + z * 13;
        h *= 0x9e3779b1;
        return h ^ (h >>> 15);
    }

    /** time 좌표의 현재 깜빡임 배수(0.6~1.0) */
    static float flicker(float timeTicks, int hash) {
        // The low 16 bits of the hash map to a phase in [0, 2π), so neighbouring blocks flicker
        // out of step; at 1.2 Hz one cycle lasts 20 / 1.2 ≈ 16.7 ticks.
        float phi = ((hash & 0xffff) / 65536.0f) * (float) (Math.PI * 2);
        return FLICKER_BASE + FLICKER_AMP * class_3532.method_15374(
                (timeTicks / TICKS_PER_SECOND) * FLICKER_HZ * (float) (Math.PI * 2) + phi);
    }

    /** 거리 페이드 - 중심에서 1.0, 반경 끝에서 FAR_ALPHA */
    static float distFalloff(float dist, double radius) {
        // Example: dist 16.25 with radius 32.5 gives t 0.5 and 1 - 0.4 × 0.5 = 0.8; anything at or
        // past the radius clamps to 0.6.
        float t = (float) Math.min(1.0, dist / radius);
        return 1.0f - (1.0f - FAR_ALPHA) * t;
    }

    /**
     * 단위 블록 박스의 12개 모서리(상·하단 각 4변 + 수직 4변)를 선으로 배출
     */
    static void emitEdges(class_287 buffer, Matrix4f view, float x0, float y0, float z0, float alpha) {
        // Emits 24 vertices, two per edge, so the buffer must be in a line mode that reads vertex
        // pairs; x0, y0, z0 is the box's minimum corner, already camera-relative.
        float x1 = x0 + 1.0f, y1 = y0 + 1.0f, z1 = z0 + 1.0f;
        for (int i = 0; i < 2; i++) {
            float y = i == 0 ? y0 : y1;
            line(buffer, view, x0, y, z0, x1, y, z0, alpha);
            line(buffer, view, x1, y, z0, x1, y, z1, alpha);
            line(buffer, view, x1, y, z1, x0, y, z1, alpha);
            line(buffer, view, x0, y, z1, x0, y, z0, alpha);
        }
        line(buffer, view, x0, y0, z0, x0, y1, z0, alpha);
        line(buffer, view, x1, y0, z0, x1, y1, z0, alpha);
        line(buffer, view, x1, y0, z1, x1, y1, z1, alpha);
        line(buffer, view, x0, y0, z1, x0, y1, z1, alpha);
    }

    private static void line(class_287 buffer, Matrix4f view, float ax, float ay, float az, float bx, float by,
                             float bz, float alpha) {
        buffer.method_22918(view, ax, ay, az).method_22915(RED, GREEN, BLUE, alpha);
        buffer.method_22918(view, bx, by, bz).method_22915(RED, GREEN, BLUE, alpha);
    }
}
