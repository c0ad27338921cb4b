/*
 * Turns a zombie player back into a human in two steps: when a zombie player dies, their UUID is
 * marked, and when a marked player respawns, the mark is consumed and they are set to non-zombie
 * with a chat message. Marks are cleared when the server stops.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PlayerZombieDeath {

    /**
     * Stores UUIDs, not player objects, because the respawn event hands over a new player object;
     * the UUID links the death to that respawn.
     */
    private static final Set<UUID> REBORN_MARKS = new HashSet<>();

    private PlayerZombieDeath() {
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register(PlayerZombieDeath::onDeath);
        ServerPlayerEvents.AFTER_RESPAWN.register(PlayerZombieDeath::onRespawn);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> clearMarks());
        SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 플레이어 사망→사람 리스폰 등록 완료");
    }

    static void clearMarks() {
        REBORN_MARKS.clear();
    }

    private static void onDeath(class_1309 entity, class_1282 source) {
        if (!(entity instanceof class_3222 player)
                || !PlayerZombieManager.isZombie(player)) {
            return;
        }
        REBORN_MARKS.add(player.method_5667());
        SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 플레이어 사망: {} → 리스폰 시 사람 복귀 예정",
                player.method_5477().getString());
    }

    private static void onRespawn(class_3222 oldPlayer, class_3222 player, boolean alive) {
        // remove returns true only for a marked player, so each death mark triggers at most one
        // return to human.
        if (REBORN_MARKS.remove(player.method_5667())) {
            applyReborn(player);
        }
    }

    private static void applyReborn(class_3222 player) {
        // Re-checks on the respawned player, so if they are no longer a zombie by then, nothing is
        // changed or sent.
        if (!PlayerZombieManager.isZombie(player)) {
            return;
        }
        PlayerZombieManager.setZombie(player, false);
        player.method_7353(class_2561.method_43471("selbevo.round.reborn"), false);
        SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 플레이어 사람 복귀: {}", player.method_5477().getString());
    }
}
