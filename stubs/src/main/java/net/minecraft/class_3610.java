// Stand-in for Minecraft's FluidState (class_3610): empty, a water source, or flowing water.
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610(false, false);
    public static final class_3610 WATER = new class_3610(true, true);
    public static final class_3610 FLOWING_WATER = new class_3610(true, false);
    private final boolean water;
    private final boolean still;

    private class_3610(boolean water, boolean still) { this.water = water; this.still = still; }

    public boolean method_15769() { return !water; }

    public boolean method_15771() { return still; }

    /**
     * Only the water tag can match here; the game checks the fluid's own tag membership.
     */
    public boolean method_15767(class_6862<class_3611> tag) { return water && tag == class_3486.field_15517; }
}
