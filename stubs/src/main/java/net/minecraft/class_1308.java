// Stand-in for Minecraft's MobEntity (class_1308): goals, navigation, move and look controls, spawn
// initialization and the vanilla despawn check (peaceful for hostiles, or no player within 128 blocks).
package net.minecraft;


public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    protected class_1408 field_6189;
    protected class_1335 field_6207;
    private final class_1333 lookControl;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.field_6189 = method_5965(world);
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {}

    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }

    public class_1408 method_5942() { return field_6189; }

    public class_1335 method_5962() { return field_6207; }

    public class_1333 method_5988() { return lookControl; }

    public void method_5941(class_7 type, float penalty) {}


    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) { return data; }

    protected void method_5958(class_3218 world) {}

    protected class_3414 method_5994() { return null; }

    public int method_5986() { return 40; }

    @Override
    public void method_5982() {
        if (world.method_8407() == class_1267.field_5801 && this instanceof class_1588) {
            method_31472();
            return;
        }
        // Distance is the only test here. The game also spares persistent mobs and those that may
        // not despawn, and it randomly despawns mobs farther than 32 blocks.
        class_1657 p = world.method_18460(this, -1.0);
        if (p != null && p.method_5858(this) > 128 * 128) method_31472();
    }

    @Override
    protected void tickMovement() {
        if (world instanceof class_3218 sw && method_5805()) {
            method_5982();
            if (!method_5805()) return;
            field_6189.method_6360();
            method_5958(sw);
            field_6207.method_6240();
        }
        super.tickMovement();
    }
}
