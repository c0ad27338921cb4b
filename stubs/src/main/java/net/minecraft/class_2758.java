// Stand-in for Minecraft's IntProperty (class_2758): an int property that starts at its minimum.
package net.minecraft;

public final class class_2758 extends class_2769<Integer> {
    private final int min;

    private class_2758(String name, int min) { super(name); this.min = min; }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min); }

    @Override Integer defaultValue() { return min; }
}
