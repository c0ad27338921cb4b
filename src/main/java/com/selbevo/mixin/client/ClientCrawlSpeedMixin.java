/*
 * Forces shouldSlowDown to false at HEAD when three things hold: the local player is a zombie, the
 * stage is below 3, and method_20448() returns true. In every other case, including stage 3 or
 * higher, the vanilla check runs as usual.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.PlayerZombieClientState;

import net.minecraft.class_1297;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the local host at full speed while crawling below stage 3.
 */
@Mixin(class_746.class)
public abstract class ClientCrawlSpeedMixin {
    @SuppressWarnings("unused")
    @Inject(method = "shouldSlowDown", at = @At("HEAD"), cancellable = true)
    private void selbevo$unslowSelfCrawl(CallbackInfoReturnable<Boolean> cir) {
        if (PlayerZombieClientState.isSelfZombie()
            && PlayerZombieClientState.selfStage() < 3
            && ((class_1297) (Object) this).method_20448()) {
            cir.setReturnValue(false);
        }
    }
}
