package com.selbevo.sense;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.PlayerZombieManager;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Wires Fabric API events that generate one-shot noise sources:
 * <ul>
 *   <li>Block break (16 blocks).</li>
 *   <li>Chat message (4 blocks).</li>
 * </ul>
 */
public final class NoiseEvents {

    private NoiseEvents() {}

    /**
     * Both sources expire after 20 end-of-tick age calls. If nothing is listening, the next tick
     * clears them instead.
     */
    private static final int LIFETIME = 20; // 1 s at 20 TPS

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Noise state exists only for server worlds, so other break callbacks are ignored.
            if (world instanceof class_3218 sw) {
                // Zombified players' own mining does not alert zombies.
                // Other players' breaks still do.
                if (player instanceof class_3222 spe && PlayerZombieManager.isZombie(spe)) return;
                class_243 at = class_243.method_24953(pos);
                NoiseRegistry.emit(sw, at, NoiseModel.BLOCK_BREAK_RADIUS, player,
                        NoiseSource.Type.BLOCK_BREAK, LIFETIME);
                SelbeVoMod.LOGGER.info("[SelbeVo] noise BLOCK_BREAK at {} r={}",
                        pos, NoiseModel.BLOCK_BREAK_RADIUS);
            }
        });

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            // Chat from zombified players makes no noise.
            if (PlayerZombieManager.isZombie(sender)) return;
            // Chat is heard from the sender's current position in the sender's own world, up to 4
            // blocks away.
            class_3218 sw = sender.method_51469();
            class_243 at = sender.method_19538();
            NoiseRegistry.emit(sw, at, NoiseModel.CHAT_RADIUS, sender,
                    NoiseSource.Type.CHAT, LIFETIME);
            SelbeVoMod.LOGGER.info("[SelbeVo] noise CHAT at {} r={}",
                    at, NoiseModel.CHAT_RADIUS);
        });
    }
}
