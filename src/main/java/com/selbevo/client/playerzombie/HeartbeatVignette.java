/*
 * Draws a pulsing blood-red screen vignette and triggers heartbeat sounds while the player is a
 * stage-0 zombie. Each end tick, onTick advances a phase in [0,1) by 1/period, where period eases
 * from 26 toward 14 ticks as a smoothed danger level rises. The tick fires the first beat sound on
 * a wrap and the second at phase 0.3. The HUD callback reads the same phase, danger level and
 * period, extrapolates by the partial tick, and turns them through envelope() and echoSpike() into
 * the alpha of one textured full-screen quad. Leaving the active state resets phase and danger, so
 * the next activation starts on a beat.
 */
package com.selbevo.client.playerzombie;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.selbevo.SelbeVoMod;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10142;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public final class HeartbeatVignette {
    private static final class_2960 VIGNETTE_TEXTURE = class_2960.method_60655("selbevo", "textures/misc/vignette.png");

    private static final float BLOOD_RED = 0.45f;
    private static final float BLOOD_GREEN = 0.03f;
    private static final float BLOOD_BLUE = 0.03f;

    private static final float HEARTBEAT_PERIOD_TICKS = 26f;
    private static final float HEARTBEAT_DANGER_PERIOD_TICKS = 14f;
    private static final float HEARTBEAT_DANGER_BOOST = 1.5f;
    /**
     * Share of the gap to the target closed per tick; from 0 under constant danger, danger01 goes
     * 0.1, 0.19, 0.271 and so on.
     */
    private static final float DANGER_LERP = 0.1f;
    /**
     * The second beat sits 30% into each cycle at 60% of the first beat's strength.
     */
    private static final float BEAT2_PHASE = 0.3f;
    private static final float BEAT2_SCALE = 0.6f;
    /**
     * A bump rises linearly to 1 over 1.5 ticks, then decays exponentially with a 4-tick time
     * constant.
     */
    private static final float BEAT_ATTACK_TICKS = 1.5f;
    private static final float BEAT_DECAY_TICKS = 4f;

    /**
     * The envelope never drops below 0.25, so the vignette stays faintly visible between beats.
     */
    private static final float REST_LEVEL = 0.25f;
    private static final float PEAK_ALPHA = 0.5f;

    private static final float ECHO_SPIKE_BOOST = 0.8f;
    private static final float ECHO_SPIKE_TICKS = 8f;

    private static float phase;
    private static float danger01;
    private static float period = HEARTBEAT_PERIOD_TICKS;
    /**
     * False after any inactive tick, so the first active tick plays a beat immediately.
     */
    private static boolean wasActive;

    private HeartbeatVignette() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick());
        HudRenderCallback.EVENT.register(HeartbeatVignette::renderHud);
        SelbeVoMod.LOGGER.info("[SelbeVo] 심장박동 비네트 등록 완료");
    }

    private static void onTick() {
        if (!active()) {
            phase = 0f;
            danger01 = 0f;
            period = HEARTBEAT_PERIOD_TICKS;
            wasActive = false;
            return;
        }

        float target = danger() ? 1f : 0f;
        danger01 += (target - danger01) * DANGER_LERP;
        // Linear blend of the two periods, e.g. danger01 0.5 gives 20 ticks.
        period = class_3532.method_16439(danger01, HEARTBEAT_PERIOD_TICKS, HEARTBEAT_DANGER_PERIOD_TICKS);

        float prevPhase = phase;
        // Example at period 26: phase 0.99 becomes about 1.028, wraps to about 0.028 and plays the
        // first beat.
        phase += 1f / period;
        boolean wrapped = phase >= 1f;
        if (wrapped) phase -= 1f;
        // First beat on activation or wrap; second beat when crossing BEAT2_PHASE.
        if (!wasActive || wrapped) {
            PlayerZombieBodySounds.onBeat(danger01, false);
        } else if (prevPhase < BEAT2_PHASE && phase >= BEAT2_PHASE) {
            PlayerZombieBodySounds.onBeat(danger01, true);
        }
        wasActive = true;
    }

    private static boolean danger() {
        return SoundMarkerTracker.anyLivingAudible() || EchoEntityReveal.anyLivingRevealed();
    }

    private static void renderHud(class_332 drawContext, class_9779 tickCounter) {
        if (!active()) return;

        float tickDelta = tickCounter.method_60637(false);
        // Advancing by the partial tick keeps the pulse smooth between ticks; one wrap is enough
        // since tickDelta/period stays below 1.
        float renderPhase = phase + tickDelta / period;
        if (renderPhase >= 1f) renderPhase -= 1f;

        // Amplitude is 0.5 × (1 to 1.5 by danger, plus the echo spike); full danger right at a
        // trigger gives 0.5 × 2.3 = 1.15, later clamped to 1.
        float amp = PEAK_ALPHA * (class_3532.method_16439(danger01, 1f, HEARTBEAT_DANGER_BOOST) + echoSpike(tickDelta));
        float alpha = Math.min(1f, amp * envelope(renderPhase));
        if (alpha <= 0f) return;

        drawScreen(drawContext, alpha);
    }

    /**
     * Converts the phase into ticks since each beat; the second beat's offset wraps, so just
     * before phase 0.3 it reads as almost a full period old and has mostly decayed. The summed
     * pulse is capped at 1 and then mapped onto [0.25, 1].
     */
    private static float envelope(float phase01) {
        float sinceBeat1 = phase01 * period;
        float shifted = phase01 - BEAT2_PHASE;
        if (shifted < 0f) shifted += 1f;
        float sinceBeat2 = shifted * period;
        float pulse = Math.min(1f, beatBump(sinceBeat1) + BEAT2_SCALE * beatBump(sinceBeat2));
        return REST_LEVEL + (1f - REST_LEVEL) * pulse;
    }

    /**
     * Examples: 0.75 ticks gives 0.5, 1.5 ticks gives 1, and 5.5 ticks gives e^-1 ≈ 0.37.
     */
    private static float beatBump(float ticksSinceBeat) {
        if (ticksSinceBeat <= BEAT_ATTACK_TICKS) {
            return ticksSinceBeat / BEAT_ATTACK_TICKS;
        }
        return (float) Math.exp(-(ticksSinceBeat - BEAT_ATTACK_TICKS) / BEAT_DECAY_TICKS);
    }

    /**
     * Adds 0.8 at the moment of an echo trigger, fading linearly to 0 over 8 ticks (t = 4 gives
     * 0.4); 0 while no echo runs.
     */
    private static float echoSpike(float tickDelta) {
        int elapsed = EchoScanner.elapsedTicks();
        if (elapsed < 0) return 0f;
        float t = elapsed + tickDelta;
        if (t >= ECHO_SPIKE_TICKS) return 0f;
        return ECHO_SPIKE_BOOST * (1f - t / ECHO_SPIKE_TICKS);
    }

    private static void drawScreen(class_332 drawContext, float alpha) {
        int width = drawContext.method_51421();
        int height = drawContext.method_51443();
        Matrix4f matrix = drawContext.method_51448().method_23760().method_23761();

        RenderSystem.enableBlend();
        // Additive blending: the red is added to the scene scaled by alpha, so it brightens rather
        // than darkens.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_10142.field_53880);
        RenderSystem.setShaderTexture(0, VIGNETTE_TEXTURE);

        class_289 tessellator = class_289.method_1348();
        // One quad covering the screen, with texture coordinates running from 0 to 1 across it.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        buffer.method_22918(matrix, 0f, 0f, 0f).method_22913(0f, 0f).method_22915(BLOOD_RED, BLOOD_GREEN, BLOOD_BLUE, alpha);
        buffer.method_22918(matrix, 0f, height, 0f).method_22913(0f, 1f).method_22915(BLOOD_RED, BLOOD_GREEN, BLOOD_BLUE, alpha);
        buffer.method_22918(matrix, width, height, 0f).method_22913(1f, 1f).method_22915(BLOOD_RED, BLOOD_GREEN, BLOOD_BLUE, alpha);
        buffer.method_22918(matrix, width, 0f, 0f).method_22913(1f, 0f).method_22915(BLOOD_RED, BLOOD_GREEN, BLOOD_BLUE, alpha);
        class_286.method_43433(buffer.method_60800());

        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    private static boolean active() {
        return PlayerZombieClientState.isSelfZombie()
                && PlayerZombieClientState.selfStage() == 0;
    }
}
