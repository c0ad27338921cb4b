// Stand-in for Minecraft's VoxelShape (class_265): empty, or a box from y 0 up to its height.
package net.minecraft;

public final class class_265 {
    public static final class_265 EMPTY = new class_265(0);
    public static final class_265 FULL = new class_265(1);
    private final double maxY;

    public class_265(double maxY) { this.maxY = maxY; }

    public boolean method_1110() { return maxY <= 0; }

    public double method_1105(class_2350.class_2351 axis) { return axis == class_2350.class_2351.field_11052 ? maxY : (maxY > 0 ? 1 : 0); }
}
