/*
 * Forces hasOutline to true at HEAD for entities the zombie host should see outlined. All other
 * cases fall through to vanilla. Echo reveals count at every stage, but sound markers count only
 * at stage 0. EntityOutlineColorMixin then picks the color for these outlines.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.EchoEntityReveal;
import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.client.playerzombie.SoundMarkerOutlines;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sound-marker and echo-reveal glow outline.
 */
@Mixin(class_310.class)
public abstract class MinecraftClientOutlineMixin {

    @SuppressWarnings("unused")
    @Inject(method = "hasOutline(Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void selbevo$soundMarkerOutline(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (!PlayerZombieClientState.isSelfZombie()) return;

        int id = entity.method_5628();
        boolean echo = EchoEntityReveal.isRevealed(id);
        // For example, at stage 2 an entity that is only in SoundMarkerOutlines is not forced, but
        // one in EchoEntityReveal is.
        boolean marker = PlayerZombieClientState.selfStage() == 0
            && SoundMarkerOutlines.isOutlined(id);
        if (echo || marker) {
            cir.setReturnValue(true);
        }
    }
}
