// Stand-in for Minecraft's PathNodeMaker (class_8): the door flag.
package net.minecraft;

public class class_8 {
    private boolean canOpenDoors;

    public void method_15(boolean v) { canOpenDoors = v; }

}
