// Stand-in for Minecraft's Properties (class_2741): the two the mod names, and the water level.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
}
