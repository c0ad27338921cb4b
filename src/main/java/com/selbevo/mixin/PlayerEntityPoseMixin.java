/*
 * Keeps zombie players below stage 3 in the crawling pose by setting it and skipping the player's
 * normal pose update.
 */
package com.selbevo.mixin;

import com.selbevo.playerzombie.PlayerZombieManager;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityPoseMixin {
    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void selbevo$forceCrawlPose(CallbackInfo ci) {
        if ((Object) this instanceof class_3222 spe) {
            if (!PlayerZombieManager.isZombie(spe)) return;
            // At stage 2, for example, the pose is forced and the update is cancelled. At stage 3
            // or higher, as for non-zombies, the normal pose logic runs.
            if (PlayerZombieManager.stageOf(spe) < 3) {
                spe.method_18380(class_4050.field_18079);
                ci.cancel();
            }
        }
    }
}
