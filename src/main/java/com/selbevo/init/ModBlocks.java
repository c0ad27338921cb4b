/*
 * Registers one block and the item that places it, both under selbevo:zombie_mold, and adds that
 * item to a creative inventory tab. The registrations run in the static field initializers the
 * first time the class is touched, so calling register() triggers them and then hooks up the tab
 * listener.
 */
package com.selbevo.init;

import com.selbevo.block.ZombieMoldBlock;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {

    private ModBlocks() {
    }

    /**
     * Declared before ZOMBIE_MOLD because static fields initialize top to bottom, and the block's
     * settings read this key.
     */
    private static final class_5321<class_2248> ZOMBIE_MOLD_KEY = class_5321.method_29179(
            class_7924.field_41254,
            class_2960.method_60655("selbevo", "zombie_mold")
    );

    public static final class_2248 ZOMBIE_MOLD = class_2378.method_39197(
            class_7923.field_41175,
            ZOMBIE_MOLD_KEY,
            new ZombieMoldBlock(
                    class_4970.class_2251.method_9637()
                            .method_9631(state -> 3)
                            .method_9634()
                            .method_22488()
                            .method_9632(0.2f)
                            .method_9626(class_2498.field_11545)
                            .method_50012(class_3619.field_15971)
                            .method_63500(ZOMBIE_MOLD_KEY)
            )
    );

    private static final class_5321<class_1792> ZOMBIE_MOLD_ITEM_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655("selbevo", "zombie_mold")
    );

    /**
     * Must stay below ZOMBIE_MOLD, since the item wraps that block, which would still be null if
     * this initializer ran first.
     */
    public static final class_1792 ZOMBIE_MOLD_ITEM = class_2378.method_39197(
            class_7923.field_41178,
            ZOMBIE_MOLD_ITEM_KEY,
            new class_1747(
                    ZOMBIE_MOLD,
                    new class_1792.class_1793().method_63686(ZOMBIE_MOLD_ITEM_KEY)
            )
    );

    public static void register() {
        // Static initialization has already registered the item before this body runs; the
        // listener only adds it to the tab's entries.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743)
                .register(entries -> entries.method_45421(ZOMBIE_MOLD_ITEM));
    }
}
