// Stand-in for Minecraft's PigEntity (class_1452): an animal for the host and tests (10 health).
package net.minecraft;

public class class_1452 extends class_1296 {
    static {
        class_5132.DEFAULTS.put(class_1299.field_6093, class_5132.living().method_26868(class_5134.field_23716, 10).method_26868(class_5134.field_23719, 0.25).method_26866());
    }

    public class_1452(class_1299<? extends class_1452> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
}
