/*
 * Registers four sound events through the static field initializers. The empty register() exists
 * only so callers can force that initialization.
 */
package com.selbevo.init;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {

    private ModSounds() {
    }

    /**
     * Each id is selbevo:<path>, used both as the registry id and the event id.
     */
    public static final class_3414 ZOMBIE_AMBIENT = register("zombie_ambient");
    public static final class_3414 ZOMBIE_SCREAM = register("zombie_scream");
    public static final class_3414 ZOMBIE_HEARTBEAT = register("zombie_heartbeat");
    public static final class_3414 ZOMBIE_BREATHING = register("zombie_breathing");

    /**
     * Shares its name with the public no-argument register() but is picked by its String argument,
     * and runs once per field while the class initializes.
     */
    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("selbevo", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void register() {
        // loads the fields
    }
}
