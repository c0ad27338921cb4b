/*
 * Silences step sounds for server-side players that PlayerZombieStealthState reports as stealthed,
 * by cancelling the step-sound method before it runs. Other entities and non-stealthed players are
 * left alone.
 */
package com.selbevo.mixin;

import com.selbevo.playerzombie.PlayerZombieStealthState;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityStepSoundMixin {
    @Inject(method = "playStepSounds", at = @At("HEAD"), cancellable = true)
    private void selbevo$muteStealthedSteps(class_2338 pos, class_2680 state, CallbackInfo ci) {
        // The cast through Object lets the mixin's this be tested against the server player type.
        if ((Object) this instanceof class_3222 spe) {
            if (PlayerZombieStealthState.isStealthed(spe.method_5667())) ci.cancel();
        }
    }
}
