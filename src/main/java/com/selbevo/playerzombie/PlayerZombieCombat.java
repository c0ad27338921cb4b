/*
 * Takes over melee for zombie players through AttackEntityCallback. Non-zombie attackers get
 * field_5811 back. Zombie attacks are refused with field_5814 while the attacker is frozen by
 * PlayerZombieEvolution, when the target isn't a living, non-special, non-zombie-player entity, or
 * within the 20-tick cooldown; otherwise AttackHelper's damage is applied and field_5812 is
 * returned.
 */
package com.selbevo.playerzombie;

import com.selbevo.ai.nodes.AttackHelper;
import com.selbevo.entity.SpecialZombieEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerZombieCombat {

    private static final long ATTACK_COOLDOWN_TICKS = 20L;

    /**
     * Last successful hit time per attacker; a missing entry reads as 0, so the first attack
     * passes once world time is at least 20.
     */
    private static final Map<UUID, Long> lastAttackTick = new HashMap<>();

    private PlayerZombieCombat() {
    }

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!(player instanceof class_3222 zombie)
                    || !PlayerZombieManager.isZombie(zombie)) {
                return class_1269.field_5811;
            }
            // Non-living targets are passed on as null, and attack refuses them.
            return attack(zombie, entity instanceof class_1309 living ? living : null);
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> lastAttackTick.clear());
    }

    private static class_1269 attack(class_3222 zombie, class_1309 target) {
        // A frozen zombie can't hit anything, and the cooldown is left untouched.
        if (PlayerZombieEvolution.isRigid(zombie.method_5667())) {
            return class_1269.field_5814;
        }
        if (target == null || !target.method_5805() || target instanceof SpecialZombieEntity) {
            return class_1269.field_5814;
        }
        if (target instanceof class_3222 other && PlayerZombieManager.isZombie(other)) {
            return class_1269.field_5814;
        }
        class_3218 world = zombie.method_51469();
        long now = world.method_8510();
        // Example: last 100, now 115 gives 15 < 20 and is refused; at 120 it lands. Refused
        // attempts don't update the time, so spamming never pushes the cooldown back.
        long last = lastAttackTick.getOrDefault(zombie.method_5667(), 0L);
        if (now - last < ATTACK_COOLDOWN_TICKS) {
            return class_1269.field_5814;
        }
        float dmg = AttackHelper.normalMeleeDamage(world.method_8407());
        target.method_64397(world, world.method_48963().method_48802(zombie), dmg);
        zombie.method_23667(class_1268.field_5808, true);
        // The time is recorded only after damage is dealt, so only landed hits start the cooldown.
        lastAttackTick.put(zombie.method_5667(), now);
        return class_1269.field_5812;
    }

    /**
     * Drops a player's cooldown entry, so their next attack is not held back by an earlier hit.
     */
    static void forget(UUID id) {
        lastAttackTick.remove(id);
    }
}
