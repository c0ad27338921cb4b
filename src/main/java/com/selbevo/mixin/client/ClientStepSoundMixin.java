/*
 * Cancels playStepSounds at HEAD for any class_742 whose method_5667() value
 * PlayerZombieClientState.isStealthed accepts. The check is not limited to the local player, so
 * every stealthed class_742 in view is muted.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.PlayerZombieClientState;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Silences footsteps of stealthed players.
 */
@Mixin(class_1297.class)
public abstract class ClientStepSoundMixin {

    @Inject(method = "playStepSounds", at = @At("HEAD"), cancellable = true)
    private void selbevo$muteOwnStealthedSteps(class_2338 pos, class_2680 state, CallbackInfo ci) {
        if ((Object) this instanceof class_742 player
            && PlayerZombieClientState.isStealthed(player.method_5667())) {
            ci.cancel();
        }
    }
}
