/*
 * Draws the red edge outlines of the blocks found by EchoScanner, showing each block once the
 * wavefront (elapsed ticks times the wave speed) passes its jittered distance. Each block's alpha
 * multiplies a lifetime fade, a trailing fade, a distance falloff, a pulse and a flicker, and is
 * capped at 1.
 */
package com.selbevo.client.playerzombie;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.selbevo.playerzombie.PlayerZombieEchoState;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

/**
 * 반향 블록 에지를 드로우 - 퍼져 나가는 파면을 따라 레드 에지가 드러나고 뒤에서 식는다.
 */
final class EchoRenderer {

    /** 수명 중 페이드가 시작되는 비율 */
    static final float FADE_START_FRACTION = 0.7f;

    private EchoRenderer() {}

    static void render(WorldRenderContext context) {
        int elapsed = EchoScanner.elapsedTicks();
        List<EchoScanner.Revealed> blocks = EchoScanner.blocks();
        if (elapsed < 0 || blocks.isEmpty()) return;
        float fade = fadeAlpha(elapsed);
        if (fade <= 0.0f) return;
        double wave = elapsed * PlayerZombieEchoState.ECHO_WAVE_SPEED;
        // Adding the fractional tick keeps the flicker smooth between ticks, while the wave
        // advances on whole ticks only.
        float time = elapsed + context.tickCounter().method_60637(false);

        class_243 cam = context.camera().method_19326();
        Matrix4f view = context.positionMatrix();

        // Additive blending makes overlapping edges brighten; BlindRenderer resets the blend
        // function after all passes.
        RenderSystem.enableBlend();
        // 가산 블렌드
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_10142.field_53876);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        for (EchoScanner.Revealed b : blocks) {
            // These are cheap rejects before hashing. effDist lies within RAGGED_RANGE of dist,
            // and wavefrontFade only shrinks as distance drops. A block that is still ahead of the
            // wave at dist - 0.7, or fully faded at dist + 0.7, cannot show.
            if (b.dist - RAGGED_RANGE > wave) continue;
            if (wavefrontFade(b.dist + RAGGED_RANGE, wave) <= 0.0f) continue;
            int hash = EchoEdges.blockHash(b.x, b.y, b.z);
            float effDist = b.dist + raggedOffset(hash);
            if (effDist > wave) continue;
            float trail = wavefrontFade(effDist, wave);
            if (trail <= 0.0f) continue;
            // Example: fade 1, trail 1, falloff 0.8 and a pulse of 1.6 at the wavefront give 1.28
            // before flicker, which the cap holds to 1.
            float alpha = Math.min(1.0f, fade * trail
                    * EchoEdges.distFalloff(b.dist, 32.5)
                    * pulse(effDist, wave)
                    * EchoEdges.flicker(time, hash));
            EchoEdges.emitEdges(buffer, view,
                    (float) (b.x - cam.field_1352), (float) (b.y - cam.field_1351),
                    (float) (b.z - cam.field_1350), alpha);
        }
        class_9801 built = buffer.method_60794();
        if (built != null) class_286.method_43433(built);

    }

    /** 수명 후반(70틱 이후) 100틱까지 선형으로 사라진다 */
    private static float fadeAlpha(int elapsed) {
        float start = 70.0f;
        if (elapsed <= start) return 1.0f;
        float span = PlayerZombieEchoState.ECHO_DURATION_TICKS - start;
        return Math.max(0.0f, 1.0f - (elapsed - start) / span);
    }

    /** 파면이 지나간 직후 밝게 튀는 구간(블록)과 그 세기 */
    private static final float PULSE_WIDTH = 3.0f;
    private static final float PULSE_BOOST = 0.6f;

    /** 파면 경계를 들쭉날쭉하게 만드는 블록별 오프셋 진폭(블록) */
    private static final float RAGGED_RANGE = 0.7f;

    /** 블록별 -RAGGED_RANGE..RAGGED_RANGE 오프셋 */
    private static float raggedOffset(int hash) {
        // The high 16 bits, separate from the flicker's low bits, map to [-1, 1) and are then
        // scaled; top bits 0xC000 give 0.75, then 0.5, then an offset of 0.35.
        return (((hash >>> 16) & 0xffff) / 65536.0f * 2.0f - 1.0f) * RAGGED_RANGE;
    }

    /** 파면 뒤 1.5블록까지는 그대로, 그 뒤 3블록에 걸쳐 식는다 */
    private static float wavefrontFade(float dist, double wave) {
        // Blocks within ECHO_WIRE_BAND behind the wave, or ahead of it, stay at full strength;
        // past that band the value drops linearly to zero over ECHO_WIRE_TRAIL.
        float behind = (float) (wave - dist) - PlayerZombieEchoState.ECHO_WIRE_BAND;
        if (behind <= 0.0f) return 1.0f;
        return Math.max(0.0f, 1.0f - behind / PlayerZombieEchoState.ECHO_WIRE_TRAIL);
    }

    /** 파면 바로 뒤가 가장 밝고 PULSE_WIDTH에 걸쳐 기본 밝기로 돌아온다 */
    private static float pulse(float dist, double wave) {
        float behind = (float) (wave - dist);
        if (behind >= PULSE_WIDTH) return 1.0f;
        // Callers pass an effDist at or behind the wave, so behind is at least 0. That gives 1.6
        // at the front, 1.3 at 1.5 blocks back, and 1.0 from 3 blocks on.
        return 1.0f + PULSE_BOOST * (1.0f - behind / PULSE_WIDTH);
    }

}
