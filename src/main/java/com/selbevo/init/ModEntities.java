/*
 * Registers the special zombie entity type under selbevo:special_zombie with a 0.6 by 1.95 box,
 * and attaches its default attributes when register() runs.
 */
package com.selbevo.init;

import com.selbevo.entity.SpecialZombieEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {

    private ModEntities() {
    }

    public static final class_5321<class_1299<?>> SPECIAL_ZOMBIE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655("selbevo", "special_zombie")
    );

    /**
     * SpecialZombieEntity's constructor serves as the factory, and the last builder call gets the
     * same key used for registration.
     */
    public static final class_1299<SpecialZombieEntity> SPECIAL_ZOMBIE = class_2378.method_39197(
            class_7923.field_41177,
            SPECIAL_ZOMBIE_KEY,
            class_1299.class_1300.method_5903(SpecialZombieEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(SPECIAL_ZOMBIE_KEY)
    );

    public static void register() {
        // Reading SPECIAL_ZOMBIE here forces the static initializer above, so the type is
        // registered before its attributes are attached.
        FabricDefaultAttributeRegistry.register(SPECIAL_ZOMBIE, SpecialZombieEntity.createAttributes());
    }
}
