package com.selbevo.sense;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.playerzombie.PlayerZombieManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Per-tick noise emission from movers (sprint 16 / walk 8 / sneak 1 blocks).
 *
 * <p>Tracks last-seen positions so movement is detected as positional delta rather than
 * motion vector.
 *
 * <p>Participants: non-zombie players (not in spectator or creative), animals, mobs and
 * companions inside the ear boxes. Special zombies and zombified players never generate
 * noise of their own.
 */
final class NoiseCollector {

    private NoiseCollector() {}

    /**
     * One listening box per swarm member found alive in this world. Members that are absent here
     * or dead are skipped. Zombified-player boxes are added even when members is empty.
     */
    static List<class_238> earBoxes(class_3218 world, Set<UUID> members) {
        List<class_238> boxes = new ArrayList<>();
        for (UUID uuid : members) {
            class_1297 e = world.method_14190(uuid);
            if (e != null && e.method_5805()) boxes.add(e.method_5829().method_1014(16.0));
        }
        // Zombified players listen as part of the pack.
        addZombiePlayerEars(world, boxes);
        return boxes;
    }

    /** Append ear boxes for stage-0 zombified players (as "pack members" for noise perception). */
    private static void addZombiePlayerEars(class_3218 world, List<class_238> boxes) {
        // Skips the player scan when no player on the server is zombified.
        if (PlayerZombieManager.zombieIds(world.method_8503()).isEmpty()) return;
        for (class_3222 p : world.method_18456()) {
            if (!PlayerZombieManager.isZombie(p)) continue;
            // Only stage-0 zombified players listen; other stages add no box.
            if (PlayerZombieManager.stageOf(p) != 0) continue;
            boxes.add(p.method_5829().method_1014(16.0));
        }
    }

    /**
     * Scans alive players, animals, mobs and companions, emitting
     * movement-noise into {@code continuous}.
     */
    static void updateContinuous(class_3218 world,
                                 Map<UUID, class_243> lastPos,
                                 List<NoiseSource> continuous,
                                 List<class_238> boxes) {
        // Holds every entity seen this tick. lastPos is pruned to it, so an entity that comes back
        // starts with no previous position and is not read as a large jump.
        Set<UUID> seenAll = new HashSet<>();

        // Players are scanned across the whole world, not only inside ear boxes, so they can make
        // noise anywhere.
        for (class_3222 player : world.method_18456()) {
            if (player.method_7325() || player.method_7337() || PlayerZombieManager.isZombie(player)) continue;
            addMover(lastPos, continuous, player, NoiseSource.Type.PLAYER, player.method_5624(), player.method_5715());
            seenAll.add(player.method_5667());
        }

        // Shared across all boxes and all three loops. An entity in overlapping boxes emits once.
        // An entity that matches several queries keeps the type of the first loop that sees it:
        // animal, then companion, then mob.
        Set<UUID> seen = new HashSet<>();
        for (class_238 ear : boxes) {
            // Same noise model for every mover: sprint 16, walk 8, sneak 1.
            for (class_1296 a : world.method_8390(class_1296.class, ear, e -> e.method_5805())) {
                if (!seen.add(a.method_5667())) continue;
                addMover(lastPos, continuous, a, NoiseSource.Type.ANIMAL, a.method_5624(), a.method_5715());
                seenAll.add(a.method_5667());
            }

            for (class_1308 comp : world.method_8390(class_1308.class, ear,
                    e -> e.method_5805() && TargetFinder.isCompanion(e))) {
                if (!seen.add(comp.method_5667())) continue;
                addMover(lastPos, continuous, comp, NoiseSource.Type.COMPANION, comp.method_5624(), comp.method_5715());
                seenAll.add(comp.method_5667());
            }

            // Special zombies are excluded here, so they never emit movement noise.
            for (class_1308 mob : world.method_8390(class_1308.class, ear,
                    e -> e.method_5805()
                            && !(e instanceof SpecialZombieEntity)
                            && !(e instanceof class_1296)
                            && !TargetFinder.isCompanion(e))) {
                if (!seen.add(mob.method_5667())) continue;
                addMover(lastPos, continuous, mob, NoiseSource.Type.MOB, mob.method_5624(), mob.method_5715());
                seenAll.add(mob.method_5667());
            }
        }

        // Forget entries we didn't observe this tick (dead or out of every ear box).
        lastPos.keySet().retainAll(seenAll);
    }

    /**
     * lastPos is written after the check, so movement is measured between consecutive
     * observations. A first sighting never counts as moving, though a sprinter is still heard.
     */
    private static void addMover(Map<UUID, class_243> lastPos, List<NoiseSource> continuous,
                                 class_1297 e, NoiseSource.Type type,
                                 boolean sprinting, boolean sneaking) {
        class_243 cur = e.method_19538();
        boolean moving = NoiseTransients.movedHoriz(cur, lastPos.get(e.method_5667()));
        double radius = NoiseModel.audibleRadius(sprinting, sneaking, moving);
        if (radius > 0) continuous.add(new NoiseSource(cur, radius, e, type));
        lastPos.put(e.method_5667(), cur);
    }
}
