/*
 * When a swarm zombie or a zombie player kills something that is neither a special zombie nor a
 * player, spawns one new special zombie where the victim died, so each such kill grows the swarm
 * by one.
 */
package com.selbevo.swarm;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModEntities;
import com.selbevo.playerzombie.PlayerZombieManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public final class ReplicationManager {
    private ReplicationManager() {}

    public static void register() {
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register(ReplicationManager::onKilledOther);
    }

    private static void onKilledOther(class_3218 world, class_1297 entity, class_1309 killedEntity) {
        boolean bySwarm = entity instanceof SpecialZombieEntity
                || (entity instanceof class_3222 spe && PlayerZombieManager.isZombie(spe));
        if (!bySwarm) return;

        // Skipping these victims means killing a swarm member or a player never causes a spawn.
        if (killedEntity instanceof SpecialZombieEntity) return;
        if (killedEntity instanceof class_1657) return;

        SpecialZombieEntity spawned = ModEntities.SPECIAL_ZOMBIE.method_5883(world,
                class_3730.field_16461);
        if (spawned == null) return;

        // The spawn takes the victim's coordinates and its method_36454 value, with 0 as the last
        // angle.
        spawned.method_5808(
                killedEntity.method_23317(), killedEntity.method_23318(), killedEntity.method_23321(),
                killedEntity.method_36454(), 0.0f
        );
        world.method_8649(spawned);

        SelbeVoMod.LOGGER.info("[SelbeVo] 처치 → 특수좀비 증식 at {}", killedEntity.method_24515());
    }
}
