// Stand-in for Minecraft's EntityNavigation (class_1408): keeps its goal and says whether it is idle.
// No pathfinding: while it has a goal it steers its mob straight at it; it goes idle on arrival or
// when the mob is stuck against a block.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 world;
    private final class_8 nodeMaker = new class_8();
    private class_243 goal;
    private double speed;
    private int stuckTicks;

    protected class_1408(class_1308 mob, class_1937 world) { this.mob = mob; this.world = world; }

    public boolean method_6337(double x, double y, double z, double speed) {
        goal = new class_243(x, y, z);
        this.speed = speed;
        stuckTicks = 0;
        return true;
    }

    public boolean method_6357() { return goal == null; }

    public void method_6340() {
        goal = null;
        mob.method_5962().stopMoving();
    }

    public class_243 goal() { return goal; }

    public class_8 method_6342() { return nodeMaker; }

    public void method_6360() {
        if (goal == null) return;
        double dx = goal.field_1352 - mob.method_23317(), dz = goal.field_1350 - mob.method_23321();
        if (dx * dx + dz * dz < 0.25 && Math.abs(goal.field_1351 - mob.method_23318()) < 2.5) {
            method_6340();
            return;
        }
        stuckTicks = mob.horizontalCollision() ? stuckTicks + 1 : 0;
        if (stuckTicks > 2) { method_6340(); return; }
        mob.method_5962().method_6239(goal.field_1352, goal.field_1351, goal.field_1350, speed);
    }
}
