/*
 * Builds the special zombie's attribute set: it starts from the builder returned by
 * class_1588.method_26918 and chains method_26868 to give five class_5134 attributes fixed values.
 */
package com.selbevo.entity;

public final class SpecialZombieAttributes {
    private static final double SPRINT_SPEED = 0.35D;

    /**
     * SpecialZombieEntity.method_5986 returns this value.
     */
    public static final int MAX_HEAD_ROTATION = 180;

    private SpecialZombieAttributes() {}

    public static net.minecraft.class_5132.class_5133 create() {
        return net.minecraft.class_1588.method_26918().method_26868(net.minecraft.class_5134.field_23716, 35.0D).method_26868(net.minecraft.class_5134.field_23719, SPRINT_SPEED).method_26868(net.minecraft.class_5134.field_23721, 6.0D).method_26868(net.minecraft.class_5134.field_23717, 35.0D).method_26868(net.minecraft.class_5134.field_47761, 1.0D);
    }
}
