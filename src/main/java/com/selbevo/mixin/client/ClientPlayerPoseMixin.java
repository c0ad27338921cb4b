/*
 * Takes over pose updates for the local player while they are a zombie below stage 3. It sets
 * class_4050.field_18079 and cancels updatePose at HEAD, so vanilla pose selection never runs for
 * them during that time.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.PlayerZombieClientState;

import net.minecraft.class_1657;
import net.minecraft.class_4050;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forces the local host into crawl pose below stage 3.
 */
@Mixin(class_1657.class)
public abstract class ClientPlayerPoseMixin {
    @SuppressWarnings("unused")
    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void selbevo$forceSelfCrawlPose(CallbackInfo ci) {
        // The instanceof test limits the override to class_746. Every other class_1657 keeps
        // vanilla pose logic.
        if ((Object) this instanceof class_746 self) {
            if (PlayerZombieClientState.isSelfZombie() && PlayerZombieClientState.selfStage() < 3) {
                self.method_18380(class_4050.field_18079);
                ci.cancel();
            }
        }
    }
}
