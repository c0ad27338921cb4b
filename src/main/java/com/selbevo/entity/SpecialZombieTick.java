/*
 * Runs each zombie's server tick. It registers the zombie in the world's SwarmState once and
 * copies the swarm's stage and shake ticks onto it. If the zombie is active, it then updates
 * silence, the stage animation, the trail and the origin aura, and ticks the behavior tree unless
 * shaking. syncAllMembers pushes the same two values to every member UUID that resolves to a
 * SpecialZombieEntity passing method_5805.
 */
package com.selbevo.entity;

import com.selbevo.ai.ZombieBrain;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import java.util.UUID;

public final class SpecialZombieTick {
    private SpecialZombieTick() {}

    public static void syncAllMembers(net.minecraft.class_3218 world, SwarmState swarm) {
        int stage = swarm.getStage();
        int shake = swarm.getShakeTicks();
        for (UUID uuid : swarm.getMembers()) {
            net.minecraft.class_1297 e = world.method_14190(uuid);
            if (e instanceof SpecialZombieEntity z && z.method_5805()) {
                z.setStage(stage);
                z.setShakeTicks(shake);
            }
        }
    }

    public static void tick(net.minecraft.class_3218 world, SpecialZombieEntity z) {
        SwarmState swarm = SwarmManager.get(world);
        if (!z.registered) {
            swarm.addMember(z.method_5667());
            z.registered = true;
        }
        // Stage and shake sync before the active check, so inactive zombies still follow swarm
        // changes.
        z.setStage(swarm.getStage());
        int shake = swarm.getShakeTicks();
        z.setShakeTicks(shake);

        if (!z.isActive()) {
            z.method_5942().method_6340();
            return;
        }

        z.method_5803(SpecialZombieStealth.isSilent(z));
        z.lastStage = ZombieAnimControllers.onStageTick(z, z.lastStage);
        ZombieTrailEmitter.tick(world, z);

        if (z.isOrigin() && z.field_6012 % SpecialZombieOrigin.AURA_INTERVAL == 0) {
            SpecialZombieOrigin.spawnAura(world, z);
        }

        // Shake halts navigation and the brain only; silence, animation, trail and aura above keep
        // running.
        if (shake > 0) {
            z.method_5942().method_6340();
            return;
        }

        if (z.brain == null) {
            z.brain = ZombieBrain.build(z);
        }
        z.brain.tick();
    }
}
