/*
 * Draws edge outlines for every block PassiveSightScanner currently holds, as one additive-blended
 * batch. Each block's alpha is PASSIVE_SIGHT_ALPHA × distance falloff × a flicker driven by a hash
 * of its position, so blocks flicker independently. Positions are made camera-relative before
 * EchoEdges writes the lines.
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

final class PassiveSightRenderer {
    private static final long FLICKER_WRAP_TICKS = 100L;

    private PassiveSightRenderer() {
    }

    static void render(WorldRenderContext context) {
        List<EchoScanner.Revealed> blocks = PassiveSightScanner.blocks();
        if (blocks.isEmpty()) return;

        // Wrapping world time at 100 keeps the float small; world time 12345 gives 45 plus the
        // partial tick, so the flicker pattern restarts every 100 ticks.
        float time = context.world().method_8510() % FLICKER_WRAP_TICKS + context.tickCounter().method_60637(false);
        class_243 cam = context.camera().method_19326();
        Matrix4f view = context.positionMatrix();

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_10142.field_53876);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        for (EchoScanner.Revealed block : blocks) {
            int hash = EchoEdges.blockHash(block.x, block.y, block.z);
            float alpha = PlayerZombieEchoState.PASSIVE_SIGHT_ALPHA
                    * EchoEdges.distFalloff(block.dist, PlayerZombieEchoState.PASSIVE_SIGHT_RADIUS)
                    * EchoEdges.flicker(time, hash);
            EchoEdges.emitEdges(buffer, view,
                    (float) (block.x - cam.field_1352), (float) (block.y - cam.field_1351), (float) (block.z - cam.field_1350), alpha);
        }
        // Drawing happens only when the built buffer is non-null.
        class_9801 built = buffer.method_60794();
        if (built != null) {
            class_286.method_43433(built);
        }
    }
}
