/*
 * While the local player is a zombie, forces hasBlindnessOrDarkness to true and cancels
 * renderClouds, both at HEAD. Otherwise vanilla behaviour is untouched. Unlike the fog mixin,
 * there is no stage check, so this applies at every stage. The forced true reaches every caller of
 * hasBlindnessOrDarkness, not only sky drawing.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.PlayerZombieClientState;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Black-sky, no-cloud override for the zombie host.
 */
@Mixin(class_761.class)
public abstract class WorldRendererSkyFogMixin {

    @Inject(method = "hasBlindnessOrDarkness", at = @At("HEAD"), cancellable = true)
    private void selbevo$forceSkyBlackout(CallbackInfoReturnable<Boolean> cir) {
        if (selbevo$blackSkyActive()) cir.setReturnValue(true);
    }

    @Inject(method = "renderClouds", at = @At("HEAD"), cancellable = true)
    private void selbevo$skipClouds(CallbackInfo ci) {
        if (selbevo$blackSkyActive()) ci.cancel();
    }

    private static boolean selbevo$blackSkyActive() {
        return PlayerZombieClientState.isSelfZombie();
    }
}
