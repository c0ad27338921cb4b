/*
 * Picks the members near the encircle center by horizontal distance and numbers them in UUID order
 * to give each a stable ring slot.
 */
package com.selbevo.swarm;

import com.selbevo.entity.SpecialZombieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;

final class EncircleSlots {
    private EncircleSlots() {}

    /**
     * The check uses x and z only and compares squared distances against ENCIRCLE_DETECT_RADIUS
     * squared, so it needs no square root.
     */
    static List<UUID> collectNearby(class_3218 world, SwarmState swarm) {
        class_243 center = swarm.getLastKnownPos();
        double maxSq = SwarmState.ENCIRCLE_DETECT_RADIUS * SwarmState.ENCIRCLE_DETECT_RADIUS;
        List<UUID> nearby = new ArrayList<>();
        for (UUID uuid : swarm.getMembers()) {
            class_1297 e = world.method_14190(uuid);
            if (e instanceof SpecialZombieEntity z && z.method_5805()) {
                double dx = z.method_23317() - center.field_1352;
                double dz = z.method_23321() - center.field_1350;
                if (dx * dx + dz * dz <= maxSq) {
                    nearby.add(uuid);
                }
            }
        }
        return nearby;
    }

    /**
     * Sorting a copy makes slot numbers depend only on which UUIDs are present. Three members get
     * slots 0, 1 and 2 with a total of 3, but one member joining or leaving can shift every later
     * index.
     */
    static void update(SwarmState swarm, List<UUID> nearby) {
        List<UUID> sorted = new ArrayList<>(nearby);
        Collections.sort(sorted);
        Map<UUID, Integer> slots = new HashMap<>();
        for (int i = 0; i < sorted.size(); i++) {
            slots.put(sorted.get(i), i);
        }
        swarm.setEncircleSlots(slots, sorted.size());
    }
}
