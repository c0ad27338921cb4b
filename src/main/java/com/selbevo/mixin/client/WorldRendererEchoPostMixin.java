/*
 * Adds the desaturate post effect to the frame graph built during class_761's render. It injects
 * just before the renderLateDebug call, so the pass is added ahead of that call. It applies only
 * when EchoRevealState reports desaturation and IrisCompat reports no shader pack;
 * GameRendererDesatLateMixin covers the shader-pack case. The processor is fetched from
 * method_62887() by PlayerZombieEchoState.DESATURATE_POST_ID on every invocation.
 */
package com.selbevo.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.selbevo.client.compat.IrisCompat;
import com.selbevo.client.playerzombie.EchoRevealState;
import com.selbevo.playerzombie.PlayerZombieEchoState;

import net.minecraft.class_276;
import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9909;
import net.minecraft.class_9922;
import net.minecraft.class_9960;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Inserts the global-desaturate effect into the vanilla post-effect chain (no shader pack).
 */
@Mixin(class_761.class)
public abstract class WorldRendererEchoPostMixin {

    @Shadow @Final private class_310 field_4088;

    @Shadow @Final private class_9960 field_53081;

    @Inject(method = "render",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/render/WorldRenderer;renderLateDebug(Lnet/minecraft/client/render/FrameGraphBuilder;Lnet/minecraft/util/math/Vec3d;Lnet/minecraft/client/render/Fog;)V"))
    private void selbevo$addDesaturatePass(class_9922 allocator, class_9779 tickCounter,
                                         boolean renderBlockOutline, class_4184 camera,
                                         class_757 gameRenderer, Matrix4f positionMatrix,
                                         Matrix4f projectionMatrix, CallbackInfo ci,
                                         @Local class_9909 builder) {
        if (!EchoRevealState.desatActive()) return;
        // With a shader pack active, this returns early and the late pass in class_757 runs
        // instead.
        if (IrisCompat.shaderPackInUse()) return;
        class_279 processor = field_4088.method_62887()
            .method_62941(PlayerZombieEchoState.DESATURATE_POST_ID, class_9960.field_53902);
        // If the lookup finds nothing, the frame renders without desaturation.
        if (processor == null) return;
        class_276 main = field_4088.method_1522();
        // Hands the pass builder, the main target's field_1482 and field_1481, and the shadowed
        // field_53081 to the processor.
        processor.method_62234(builder, main.field_1482, main.field_1481, this.field_53081);
    }
}
