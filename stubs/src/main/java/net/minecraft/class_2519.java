// Stand-in for Minecraft's NbtString (class_2519).
package net.minecraft;

public final class class_2519 implements class_2520 {
    final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    @Override public class_2520 method_10707() { return this; }

    /**
     * Gives the bare value, while Minecraft's NbtString prints it quoted, as SNBT.
     */
    @Override public String toString() { return value; }
}
