/*
 * Replaces the team color at HEAD for entities that the zombie host sees highlighted. The override
 * needs three things: the entity's world passes method_8608(), the local player is a zombie, and
 * the entity's method_5628() id is in SoundMarkerOutlines or EchoEntityReveal. When it applies,
 * class_1542 instances get blue and all others get red.
 */
package com.selbevo.mixin.client;

import com.selbevo.client.playerzombie.EchoEntityReveal;
import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.client.playerzombie.SoundMarkerOutlines;

import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sound-marker outline color (red mob / blue item).
 */
@Mixin(class_1297.class)
public abstract class EntityOutlineColorMixin {

    private static final int SELBEVO$LIVING_RED = 0xFF3D29;

    private static final int SELBEVO$ITEM_BLUE = 0x3D80FF;

    @Inject(method = "getTeamColorValue()I", at = @At("HEAD"), cancellable = true)
    private void selbevo$soundMarkerOutlineColor(CallbackInfoReturnable<Integer> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (!self.method_37908().method_8608()) return;
        if (!PlayerZombieClientState.isSelfZombie()) return;
        if (!SoundMarkerOutlines.isOutlined(self.method_5628())
            && !EchoEntityReveal.isRevealed(self.method_5628())) return;
        // Either set qualifies. For example, an item revealed only by echo still returns 0x3D80FF.
        cir.setReturnValue(self instanceof class_1542
            ? SELBEVO$ITEM_BLUE
            : SELBEVO$LIVING_RED);
    }
}
