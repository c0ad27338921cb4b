// Stand-in for Minecraft's ScreenHandler (class_1703): counts content syncs.
package net.minecraft;

public class class_1703 {
    public int syncs;

    public void method_7623() { syncs++; }
}
