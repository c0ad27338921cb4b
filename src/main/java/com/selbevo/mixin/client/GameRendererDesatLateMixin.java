/*
 * Runs the desaturate post effect inside render, right after the drawEntityOutlinesFramebuffer
 * call. It runs only when IrisCompat reports a shader pack and EchoRevealState reports
 * desaturation active. WorldRendererEchoPostMixin uses the opposite shader-pack test, so while
 * that state holds steady, only one of the two passes runs in a frame.
 */
package com.selbevo.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.selbevo.client.compat.IrisCompat;
import com.selbevo.client.playerzombie.EchoRevealState;
import com.selbevo.playerzombie.PlayerZombieEchoState;

import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9920;
import net.minecraft.class_9960;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the desaturate effect after the world is drawn when a shader pack is in use.
 */
@Mixin(class_757.class)
public abstract class GameRendererDesatLateMixin {

    @Shadow @Final private class_310 field_4015;

    @Shadow @Final private class_9920 field_53066;

    @Inject(method = "render(Lnet/minecraft/client/render/RenderTickCounter;Z)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/render/WorldRenderer;drawEntityOutlinesFramebuffer()V",
                     shift = At.Shift.AFTER))
    private void selbevo$lateDesaturatePass(CallbackInfo ci) {
        if (!IrisCompat.shaderPackInUse()) return;
        if (!EchoRevealState.desatActive()) return;
        // These render-state changes happen before the processor lookup, so they remain in effect
        // even when the lookup below returns null.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        class_279 processor = field_4015.method_62887()
            .method_62941(PlayerZombieEchoState.DESATURATE_POST_ID, class_9960.field_53902);
        // A null processor skips the pass without any error.
        if (processor == null) return;
        processor.method_1258(field_4015.method_1522(), this.field_53066);
    }
}
