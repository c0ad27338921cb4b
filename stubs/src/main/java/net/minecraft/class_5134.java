// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod reads and sets.
package net.minecraft;

public final class class_5134 {
    private class_5134() {}

    public static final class_6880<class_1320> field_23716 = of("max_health", 20);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 2);
    public static final class_6880<class_1320> field_23717 = of("follow_range", 32);
    public static final class_6880<class_1320> field_47761 = of("step_height", 0.6);
    public static final class_6880<class_1320> field_23728 = of("jump_strength", 0.42);
    public static final class_6880<class_1320> field_51578 = of("water_movement_efficiency", 0);

    private static class_6880<class_1320> of(String key, double fallback) {
        // Wrapped as a direct entry, unregistered, unlike the game's attributes.
        return class_6880.method_40223(new class_1320("attribute.name." + key, fallback));
    }
}
