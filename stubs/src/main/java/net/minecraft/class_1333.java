// Stand-in for Minecraft's LookControl (class_1333): turns the head at once.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_20248(double x, double y, double z) {
        mob.method_5847((float) Math.toDegrees(Math.atan2(z - mob.method_23321(), x - mob.method_23317())) - 90f);
    }
}
