package com.selbevo.sense;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.playerzombie.PlayerZombieManager;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Shared "is this entity a zombie target?" + nearest-target scan helper.
 */
public final class TargetFinder {

    private static final String COMPANION_ID = "ronell:companion";

    private TargetFinder() {}

    /**
     * Returns {@code true} if {@code e} is a valid zombie target.
     *
     * <p>Applies:
     * <ul>
     *   <li>Alive, not in spectator/creative (players).</li>
     *   <li>Not a zombified player.</li>
     *   <li>Not another special zombie (pack doesn't hunt itself).</li>
     *   <li>Not touching water.</li>
     *   <li>Otherwise only players and mobs.</li>
     * </ul>
     *
     * <p>Does NOT check range.
     */
    public static boolean isTargetable(class_1297 e) {
        if (!e.method_5805()) return false;
        // The pack never hunts another special zombie.
        if (e instanceof SpecialZombieEntity) return false;
        // Checked before the player branch, so players touching water are not targets either.
        if (e.method_5799()) return false;
        if (e instanceof class_1657 player) {
            // Zombified players are part of the pack — never a target.
            if (player instanceof class_3222 spe
                    && PlayerZombieManager.isZombie(spe)) return false;
            // Creative and spectator players are never targets.
            return !player.method_7325() && !player.method_7337();
        }
        // Living entities that are neither players nor class_1308 are never targets.
        return e instanceof class_1308;
    }

    /**
     * Check for the companion entity by its entity type id
     * {@code ronell:companion}, to avoid importing the companion mod's classes.
     */
    public static boolean isCompanion(class_1297 e) {
        // The match must be exact on namespace and path; the id is rebuilt on every call.
        return typeId(e).equals(COMPANION_ID);
    }

    /** True for any {@link SpecialZombieEntity}. Convenience for pack-separation loops. */
    public static boolean isSpecialZombie(class_1297 e) {
        return e instanceof SpecialZombieEntity;
    }

    private static String typeId(class_1297 e) {
        return class_7923.field_41177.method_10221(e.method_5864()).toString();
    }

    /**
     * Returns the nearest targetable entity within {@code range} of {@code self}'s
     * bounding box, or {@code null} if none.
     */
    public static @Nullable class_1309 nearestTarget(class_1308 self, double range) {
        // Candidates come from a box, so reach is a cube rather than a sphere, and distance is not
        // rechecked against range.
        class_238 box = self.method_5829().method_1014(range);
        class_1309 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1309 candidate : self.method_5770().method_8390(
                class_1309.class, box, c -> c != self && isTargetable(c))) {
            double sq = self.method_5858(candidate);
            // A strict comparison keeps the first candidate found on equal distance.
            if (sq < bestSq) { bestSq = sq; best = candidate; }
        }
        return best;
    }
}
