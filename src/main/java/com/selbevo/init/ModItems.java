/*
 * Registers a spawn egg for the special zombie under selbevo:special_zombie_spawn_egg, and adds it
 * to a creative tab once register() is called.
 */
package com.selbevo.init;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {

    private ModItems() {
    }

    private static final class_5321<class_1792> SPECIAL_ZOMBIE_SPAWN_EGG_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655("selbevo", "special_zombie_spawn_egg")
    );

    /**
     * Reading ModEntities.SPECIAL_ZOMBIE here initializes ModEntities if it has not run yet, so
     * the entity type exists before the egg that spawns it.
     */
    public static final class_1792 SPECIAL_ZOMBIE_SPAWN_EGG = class_2378.method_39197(
            class_7923.field_41178,
            SPECIAL_ZOMBIE_SPAWN_EGG_KEY,
            new class_1826(
                    ModEntities.SPECIAL_ZOMBIE,
                    new class_1792.class_1793().method_63686(SPECIAL_ZOMBIE_SPAWN_EGG_KEY)
            )
    );

    public static void register() {
        // The egg was already registered during class initialization; this only adds it to the
        // tab's entries.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(entries -> entries.method_45421(SPECIAL_ZOMBIE_SPAWN_EGG));
    }
}
