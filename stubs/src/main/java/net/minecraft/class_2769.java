// Stand-in for Minecraft's Property (class_2769).
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }


    abstract T defaultValue();

    /**
     * Gives only the name, whereas Minecraft's Property also prints its type and values.
     */
    @Override public String toString() { return name; }
}
