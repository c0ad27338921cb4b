package com.selbevo.ai.nodes;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModSounds;

import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/** Shared melee path for zombie attacks. */
public final class AttackHelper {
    public static final int ATTACK_COOLDOWN_TICKS = 20;

    private AttackHelper() {}

    /** Attacks {@code target} if in range and off cooldown. Returns the tick it
     * attacked on, or {@code lastAttackTick} if it didn't attack. */
    public static long tryMelee(SpecialZombieEntity z, class_1309 target, long lastAttackTick) {
        long now = z.method_37908().method_8510();
        // Squared distance, so 4.0 means within 2 blocks. A cooldown of 20 ticks allows at most
        // one hit per second.
        if (z.method_5858(target) <= 4.0 && now - lastAttackTick >= ATTACK_COOLDOWN_TICKS) {
            dealMelee(z, target);
            return now;
        }
        return lastAttackTick;
    }

    /** Side effects of a melee hit, without the range/cooldown gate — for
     * callers that already decided the swing connects. */
    public static void dealMelee(SpecialZombieEntity z, class_1309 target) {
        float damage = meleeDamage(z);
        class_3218 world = (class_3218) z.method_37908();
        class_1282 src = world.method_48963().method_48812(z);
        target.method_64397(world, src, damage);
        z.method_6104(class_1268.field_5808);
        // Per-zombie pitch jitter derived from the stable UUID, so a zombie's
        // pitch never changes between hits.
        if (target instanceof class_1657) {
            // hashCode & 0x7 gives 0..7, so pitch ranges from 0.9 to 0.9 + 7/35 = 1.1.
            float pitch = 0.9f + (z.method_5667().hashCode() & 0x7) / 35.0f;
            // The null player argument means the sound goes to every nearby player.
            world.method_43128(null, z.method_23317(), z.method_23318(), z.method_23321(),
                    ModSounds.ZOMBIE_AMBIENT, class_3419.field_15251, 1.0f, pitch);
        }
    }

    /** Origin hits harder, scaling with difficulty. Other tiers do normal damage. */
    private static float meleeDamage(SpecialZombieEntity z) {
        class_1267 difficulty = z.method_37908().method_8407();
        if (!z.isOrigin()) return normalMeleeDamage(difficulty);
        // Origin damage is exactly 2 above the normal table at every difficulty. The switch covers
        // every constant, so there is no default.
        return switch (difficulty) {
            case field_5801, field_5805 -> 7.0f;
            case field_5802 -> 8.0f;
            case field_5807 -> 10.0f;
        };
    }

    public static float normalMeleeDamage(class_1267 difficulty) {
        float damage = switch (difficulty) {
            case field_5801, field_5805 -> 5.0f;
            case field_5802 -> 6.0f;
            case field_5807 -> 8.0f;
        };
        return damage;
    }
}
