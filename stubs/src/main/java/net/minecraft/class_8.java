// Stand-in for Minecraft's PathNodeMaker (class_8): without a pathfinder the door flag changes nothing.
package net.minecraft;

public class class_8 {
    public void method_15(boolean v) {}
}
