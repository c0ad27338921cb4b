/*
 * Handles the origin variant. An entity is marked on spawn reason class_3730.field_16465 or by an
 * explicit markOrigin call. Marking sets the synced flag, sets attribute field_23716 to
 * ORIGIN_MAX_HEALTH and calls method_6033 with the same 150. The flag is saved under NBT_KEY, and
 * the stats are applied again when it reads back true. SpecialZombieTick calls spawnAura every
 * AURA_INTERVAL ticks for origins.
 */
package com.selbevo.entity;

public final class SpecialZombieOrigin {
    public static final String NBT_KEY = "Origin";
    public static final double ORIGIN_MAX_HEALTH = 150.0D;
    public static final int AURA_INTERVAL = 8;
    private static final int AURA_COUNT = 2;
    private static final double AURA_BODY_HEIGHT = 1.1D;
    private static final double AURA_SPREAD = 0.3D;

    private SpecialZombieOrigin() {}

    public static void onInitialize(SpecialZombieEntity z, net.minecraft.class_3730 spawnReason) {
        if (spawnReason == net.minecraft.class_3730.field_16465) {
            markOrigin(z);
        }
    }

    public static void markOrigin(SpecialZombieEntity z) {
        z.setOrigin(true);
        applyOriginStats(z);
    }

    public static void writeNbt(SpecialZombieEntity z, net.minecraft.class_2487 nbt) {
        nbt.method_10556(NBT_KEY, z.isOrigin());
    }

    public static void readNbt(SpecialZombieEntity z, net.minecraft.class_2487 nbt) {
        boolean origin = nbt.method_10577(NBT_KEY);
        // The flag is set from the data even when false, clearing any origin flag set earlier, for
        // example by spawn.
        z.setOrigin(origin);
        if (origin) {
            applyOriginStats(z);
        }
    }

    public static void applyOriginStats(SpecialZombieEntity z) {
        net.minecraft.class_1324 inst = z.method_5996(net.minecraft.class_5134.field_23716);
        // If the entity has no such attribute instance, nothing changes, not even method_6033.
        if (inst == null) {
            return;
        }
        inst.method_6192(ORIGIN_MAX_HEALTH);
        z.method_6033((float)ORIGIN_MAX_HEALTH);
    }

    public static void spawnAura(net.minecraft.class_3218 world, SpecialZombieEntity z) {
        // Each call emits AURA_COUNT particles 1.1 above method_23318, with a 0.3 spread on every
        // axis and speed 0.
        world.method_65096(net.minecraft.class_2398.field_38002, z.method_23317(), z.method_23318() + AURA_BODY_HEIGHT, z.method_23321(), AURA_COUNT, AURA_SPREAD, AURA_SPREAD, AURA_SPREAD, 0.0D);
    }
}
