/*
 * Swaps the result of getRenderer for class_742 entities that PlayerZombieClientState lists as
 * zombie players, looked up by method_5667(). The injection runs at HEAD and cancels only when it
 * sets a replacement. Non-player entities and non-zombie players fall through to the vanilla
 * lookup, as does the case where PlayerZombieRenderer.instance() is still null.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.client.playerzombie.render.PlayerZombieRenderer;

import net.minecraft.class_1297;
import net.minecraft.class_742;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes zombie players to the zombie renderer.
 */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    @SuppressWarnings("unused")
    @Inject(method = "getRenderer", at = @At("HEAD"), cancellable = true)
    private <T extends class_1297> void selbevo$swapZombiePlayerRenderer(
        T entity,
        CallbackInfoReturnable<class_897<? super T, ?>> cir
    ) {
        if (!((Object) entity instanceof class_742 player)) return;
        if (!PlayerZombieClientState.isZombiePlayer(player.method_5667())) return;
        PlayerZombieRenderer renderer = PlayerZombieRenderer.instance();
        if (renderer != null) cir.setReturnValue((class_897<? super T, ?>) renderer);
    }
}
