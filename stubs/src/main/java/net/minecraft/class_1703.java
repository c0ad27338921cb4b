// Stand-in for Minecraft's ScreenHandler (class_1703): syncing its contents has nothing to send here.
package net.minecraft;

public class class_1703 {
    public void method_7623() {}
}
