// Stand-in for Minecraft's MoveControl (class_1335): turns toward its target and sets the forward speed.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;
    protected double field_6370, field_6369, field_6367, field_6372;
    protected class_1336 field_6374 = class_1336.field_6377;

    public class_1335(class_1308 entity) { this.field_6371 = entity; }

    public void method_6239(double x, double y, double z, double speed) {
        field_6370 = x; field_6369 = y; field_6367 = z; field_6372 = speed;
        field_6374 = class_1336.field_6378;
    }

    void stopMoving() { field_6374 = class_1336.field_6377; field_6371.method_5930(0); field_6371.method_6125(0); }

    public void method_6240() {
        if (field_6374 == class_1336.field_6378) {
            field_6374 = class_1336.field_6377;
            double dx = field_6370 - field_6371.method_23317(), dz = field_6367 - field_6371.method_23321();
            // Only horizontal distance is tested here, and no jump is started for a higher target,
            // unlike the game's MoveControl.
            if (dx * dx + dz * dz < 2.5E-7) { field_6371.method_5930(0); return; }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            field_6371.method_36456(method_6238(field_6371.method_36454(), yaw, 90.0f));
            float speed = (float) (field_6372 * field_6371.method_45325(class_5134.field_23719));
            field_6371.method_6125(speed);
            field_6371.method_5930(speed);
        } else {
            field_6371.method_5930(0);
        }
    }

    protected float method_6238(float from, float to, float max) {
        float d = class_3532.method_15393(to - from);
        if (d > max) d = max;
        if (d < -max) d = -max;
        return from + d;
    }

    protected float method_63642(float from, float to, float max) { return method_6238(from, to, max); }

    /**
     * Two states only here; the game's enum also has strafe and jump states.
     */
    public enum class_1336 { field_6377, field_6378 }
}
