// Stand-in for Minecraft's HostileEntity (class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26918() {
        return class_5132.living().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23721);
    }
}
