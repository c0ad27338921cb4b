/*
 * Leaves ZOMBIE_MOLD blocks behind a moving zombie. On one tick in eight, and only when a random
 * float is at most 0.3, it tries up to four random spots near the zombie and places mold at the
 * first that qualifies. A spot qualifies when it is air or a water source, the block below passes
 * method_26206 toward class_2350.field_11036, and it is not already mold with DOWN_PROP set. The
 * placed state has DOWN_PROP true and field_12508 equal to whether it replaced a water source.
 */
package com.selbevo.entity;

import com.selbevo.init.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2429;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_5819;

public final class ZombieTrailEmitter {
    private ZombieTrailEmitter() {}

    private static final class_2746 DOWN_PROP =
            class_2429.field_11329.get(class_2350.field_11033);

    public static void tick(class_3218 world, SpecialZombieEntity zombie) {
        class_243 v = zombie.method_18798();
        double horizSq = v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350;
        // A squared horizontal speed below 0.0025, which is a speed of 0.05, counts as standing
        // still; vertical velocity is ignored.
        if (horizSq < 0.0025) return;

        // field_6012 & 7 is zero only on every eighth tick, for example 0, 8 and 16.
        if ((zombie.field_6012 & 7) != 0) return;

        if (zombie.method_59922().method_43057() > 0.3f) return;

        tryPlace(world, zombie);
    }

    private static void tryPlace(class_3218 world, SpecialZombieEntity zombie) {
        class_5819 rng = zombie.method_59922();
        class_2338 base = zombie.method_24515();
        for (int i = 0; i < 4; i++) {
            // Subtracting 2 and 1 centers the random offsets on the zombie's block position.
            int dx = rng.method_43048(5) - 2;
            int dy = rng.method_43048(3) - 1;
            int dz = rng.method_43048(5) - 2;
            class_2338 pos = base.method_10069(dx, dy, dz);

            class_2680 cur = world.method_8320(pos);
            boolean waterSource = cur.method_26227().method_15771() && cur.method_26227().method_15767(class_3486.field_15517);
            // The spot must be air or hold a water source. Anything else, flowing water too, is
            // skipped.
            if (!cur.method_26215() && !waterSource) continue;

            class_2338 below = pos.method_10074();
            if (!world.method_8320(below).method_26206(world, below, class_2350.field_11036)) continue;

            // Mold reaches this check only if it passed the air-or-water test above.
            if (cur.method_27852(ModBlocks.ZOMBIE_MOLD)
                    && cur.method_11654(DOWN_PROP)) continue;

            class_2680 state = ModBlocks.ZOMBIE_MOLD.method_9564()
                    .method_11657(DOWN_PROP, true)
                    .method_11657(class_2741.field_12508, waterSource);
            // Returning after one placement means each call places at most one block.
            world.method_8652(pos, state, 3);
            return;
        }
    }
}
