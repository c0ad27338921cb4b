// Stand-in for Minecraft's TrackedData (class_2940): a data tracker slot.
package net.minecraft;

public final class class_2940<T> {
    final int id;
    class_2940(int id) { this.id = id; }
}
