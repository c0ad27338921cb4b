/*
 * Blacks out the fog color and fog range while PlayerZombieClientState reports the local player as
 * a zombie. Both injections run at RETURN, so vanilla computes its result first and the mixin only
 * replaces it. The color override applies at every stage. The fog-range override applies only at
 * stage 0, and it takes its distances from EchoRevealState.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.EchoRevealState;
import com.selbevo.client.playerzombie.PlayerZombieClientState;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_6854;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_9958;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Black sky color for the zombie host, and black fog for the stage-0 host.
 */
@Mixin(class_758.class)
public abstract class BackgroundRendererFogMixin {

    @Inject(method = "getFogColor", at = @At("RETURN"), cancellable = true)
    private static void selbevo$blackSkyColor(CallbackInfoReturnable<Vector4f> cir) {
        if (selbevo$blackSkyActive()) {
            // Opaque black (alpha 1). When the check fails, the vanilla color passes through
            // unchanged.
            cir.setReturnValue(new Vector4f(0f, 0f, 0f, 1f));
        }
    }

    @Inject(method = "applyFog", at = @At("RETURN"), cancellable = true)
    private static void selbevo$blackFog(
        class_4184 camera,
        class_758.class_4596 fogType,
        Vector4f color,
        float viewDistance,
        boolean thickFog,
        float tickDelta,
        CallbackInfoReturnable<class_9958> cir
    ) {
        if (!selbevo$fogDarknessActive()) return;

        // The field_20945 fog type gets a fixed range from 0 to 3.6000001, ignoring the
        // echo-driven distances used for every other type.
        if (fogType == class_758.class_4596.field_20945) {
            cir.setReturnValue(new class_9958(0f, 3.6000001F, class_6854.field_36350, 0f, 0f, 0f, 1f));
            return;
        }

        // Fog distances are measured from the camera, so shift them by the camera's distance from the eyes.
        float offset = selbevo$cameraOffset(camera);
        float start = EchoRevealState.fogStart(tickDelta) + offset;
        float end = EchoRevealState.fogEnd(tickDelta) + offset;
        cir.setReturnValue(new class_9958(start, end, class_6854.field_36350, 0f, 0f, 0f, 1f));
    }

    /**
     * Returns 0 when field_1724 is null, so the fog stays unshifted. For example, a camera 4 units
     * from method_33571() with fogStart 2 and fogEnd 10 yields a range of 6 to 14.
     */
    private static float selbevo$cameraOffset(class_4184 camera) {
        class_746 self = class_310.method_1551().field_1724;
        if (self == null) return 0f;
        return (float) camera.method_19326().method_1022(self.method_33571());
    }

    /**
     * Both conditions must hold. A zombie at stage 1 keeps vanilla fog but still gets the black
     * color from getFogColor.
     */
    private static boolean selbevo$fogDarknessActive() {
        return PlayerZombieClientState.isSelfZombie()
            && PlayerZombieClientState.selfStage() == 0;
    }

    private static boolean selbevo$blackSkyActive() {
        return PlayerZombieClientState.isSelfZombie();
    }
}
