// Stand-in for Minecraft's EntityNavigation (class_1408): keeps its goal and says whether it is idle.
// No pathfinding: while it has a goal it steers its mob straight at it; it goes idle on arrival, when
// the mob is stuck against a block, or at an edge with no ground within three blocks below, where it
// also refuses a new goal (no path).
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
        if (mob.method_24828() && dropAhead(x - mob.method_23317(), z - mob.method_23321())) return false;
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

    private boolean dropAhead(double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1e-6) return false;
        int ax = (int) Math.floor(mob.method_23317() + dx / len * 0.6), az = (int) Math.floor(mob.method_23321() + dz / len * 0.6);
        int feet = (int) Math.floor(mob.method_23318());
        for (int y = feet - 1; y >= feet - 3; y--) {
            class_2338 p = new class_2338(ax, y, az);
            if (!world.method_8320(p).method_26220(world, p).method_1110()) return false;
        }
        return true;
    }

    public void method_6360() {
        if (goal == null) return;
        double dx = goal.field_1352 - mob.method_23317(), dz = goal.field_1350 - mob.method_23321();
        if (dx * dx + dz * dz < 0.25 && Math.abs(goal.field_1351 - mob.method_23318()) < 2.5) {
            method_6340();
            return;
        }
        stuckTicks = mob.horizontalCollision() ? stuckTicks + 1 : 0;
        if (stuckTicks > 2) { method_6340(); return; }
        if (mob.method_24828() && dropAhead(dx, dz)) {
            method_6340();
            mob.method_18800(0, mob.method_18798().field_1351, 0);
            return;
        }
        mob.method_5962().method_6239(goal.field_1352, goal.field_1351, goal.field_1350, speed);
    }
}
