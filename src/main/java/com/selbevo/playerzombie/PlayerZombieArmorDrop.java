/*
 * Takes every non-empty stack from the four slots in ARMOR off the player, drops it through
 * method_7329 and, if anything was removed, syncs the player's screen handler and logs how many
 * pieces fell.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

final class PlayerZombieArmorDrop {

    private static final class_1304[] ARMOR = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166 };

    private PlayerZombieArmorDrop() {
    }

    static void dropArmor(class_3222 player) {
        int dropped = 0;
        for (class_1304 slot : ARMOR) {
            class_1799 stack = player.method_6118(slot);
            if (!stack.method_7960()) {
                // The slot is emptied before the held stack is dropped, so the item does not stay
                // worn and also land in the world.
                player.method_5673(slot, class_1799.field_8037);
                player.method_7329(stack, true, false);
                dropped++;
            }
        }
        if (dropped > 0) {
            // Push the emptied armor slots to the client
            player.field_7512.method_7623();
            SelbeVoMod.LOGGER.info("[SelbeVo] 감염 갑옷 드롭: {} — {}점",
                    player.method_5477().getString(), dropped);
        }
    }
}
