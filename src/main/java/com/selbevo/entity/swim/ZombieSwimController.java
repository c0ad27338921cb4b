package com.selbevo.entity.swim;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;

import net.minecraft.class_1324;
import net.minecraft.class_1408;
import net.minecraft.class_3486;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_5766;
import net.minecraft.class_7;

/**
 * Aquatic behaviour for the special zombie.
 *
 * On entering water:
 *   - swap to a water-capable navigation
 *   - allow swimming
 *   - force the CRAWLING pose, which shrinks the hitbox
 *
 * On leaving water:
 *   - swap back to the original navigation
 *   - stand up once there is enough headroom (the hitbox is back to full height)
 */
public class ZombieSwimController {

    // Water movement efficiency applied to the zombie on first update.
    private static final double WATER_MOVE_EFFICIENCY = 0.5;
    // Pathfinding malus for water nodes.
    private static final float WATER_PATH_PENALTY = 4.0F;

    /**
     * Hitbox size while swimming (Pose.CRAWLING): 0.6 x 0.6 with the eye at 0.4.
     */
    public static final class_4048 SWIM_DIMENSIONS = class_4048.method_18384(0.6F, 0.6F).method_55685(0.40F);

    private final SpecialZombieEntity entity;
    private class_1408 landNav; // the navigation we started from
    private class_1408 waterNav; // water-capable navigation
    private boolean initialized = false;
    private boolean wasSwimming = false;

    public ZombieSwimController(SpecialZombieEntity entity) {
        this.entity = entity;
    }

    /**
     * Runs its body once; landNav is read here, before any swapNavigation call, so it holds the
     * navigation restored on leaving water.
     */
    private void lazyInit() {
        if (initialized) {
            return;
        }
        initialized = true;
        this.landNav = entity.method_5942();
        this.waterNav = new class_5766(entity, entity.method_37908());
        // Installed once and never swapped back; ZombieSwimMoveControl hands movement to its base
        // class when out of water.
        entity.swapMoveControl(new ZombieSwimMoveControl(entity));

        // Reduce movement efficiency in water.
        class_1324 swimming = entity.method_5996(class_5134.field_51578);
        if (swimming != null) {
            swimming.method_6192(WATER_MOVE_EFFICIENCY);
        }
    }

    /**
     * True if the eye is submerged, OR the zombie touches water and the block below its
     * feet is water. Eye-submersion alone misses the case where the body is in the water
     * but the eye is still just above the surface.
     */
    private boolean inSwimWater() {
        if (entity.method_5869()) {
            return true;
        }
        if (!entity.method_5799()) {
            return false;
        }
        return entity.method_37908().method_8316(entity.method_24515().method_10074()).method_15767(class_3486.field_15517);
    }

    /** True if the full standing box fits at the current position (no collision). */
    private boolean canStandUp() {
        // Tests the standing pose's box at the current position, not the current crawling box.
        return entity.method_37908().method_8587(entity, entity.method_18377(class_4050.field_18076)
                .method_30757(entity.method_19538()).method_1011(1.0E-7));
    }

    public void update() {
        // When field_9236 is set nothing runs, not even lazyInit, so that side never swaps
        // navigation or pose.
        if (entity.method_37908().field_9236) {
            return;
        }
        lazyInit();
        // Penalize water nodes when pathfinding.
        entity.method_5941(class_7.field_18, WATER_PATH_PENALTY);

        boolean swimming = entity.method_6034() && inSwimWater();
        // Transition work runs only on a change; wasSwimming starts false, so a zombie first seen
        // on land does nothing here.
        if (swimming == wasSwimming) {
            // No transition, but keep trying to stand back up once the path is clear.
            if (!swimming && entity.method_18376() == class_4050.field_18079 && canStandUp()) {
                entity.method_18380(class_4050.field_18076);
            }
            return;
        }
        wasSwimming = swimming;

        if (swimming) {
            // Entering water.
            entity.swapNavigation(waterNav);
            entity.method_5796(true); // swimming
            entity.method_18380(class_4050.field_18079); // CRAWLING -> shrinks hitbox
            SelbeVoMod.LOGGER.debug("[Swim] start");
        } else {
            // Leaving water.
            entity.swapNavigation(landNav);
            entity.method_5796(false);
            entity.method_36457(0.0F); // clear any swim pitch
            // Falls back to crawling when the standing box collides; the no-transition branch
            // above keeps retrying.
            entity.method_18380(canStandUp() ? class_4050.field_18076 : class_4050.field_18079);
            SelbeVoMod.LOGGER.debug("[Swim] end");
        }
    }
}
