/*
 * Keeps one SwarmState per world key, created on first request and dropped when that world
 * unloads.
 */
package com.selbevo.swarm;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class SwarmManager {
    private static final Map<class_5321<class_1937>, SwarmState> swarms = new HashMap<>();

    public static SwarmState get(class_3218 world) {
        return swarms.computeIfAbsent(world.method_27983(), k -> new SwarmState());
    }

    public static void register() {
        // Removing the state means a world that loads again begins with a new swarm.
        ServerWorldEvents.UNLOAD.register((server, world) -> swarms.remove(world.method_27983()));
    }
}
