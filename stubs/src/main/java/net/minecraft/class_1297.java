// Stand-in for Minecraft's Entity (class_1297): position, velocity, pose, tracked data and a plain step
// (gravity and block collision at the entity's centre column; no real physics).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    protected class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private final int id = NEXT_ID.getAndIncrement();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround, touchingWater, submerged, swimming, sprinting, sneaking, silent;
    private boolean horizontalCollision;
    private class_4050 pose = class_4050.field_18076;
    private class_4048 dimensions;
    private class_5529 removal;
    protected final class_5819 random = class_5819.method_43047();
    public int field_6012;
    public boolean field_6037;
    public float field_6017;
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    // ---- identity and world ----
    public class_1937 method_37908() { return world; }
    public class_1937 method_5770() { return world; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID id) { uuid = id; }
    public int method_5628() { return id; }
    public class_1299<?> method_5864() { return type; }
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public class_5819 method_59922() { return random; }

    public class_2561 method_5477() {
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    // ---- position ----
    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + method_18377(pose).method_55694(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31479() { return (int) Math.floor(z); }
    public class_238 method_5829() { return dimensions.method_30757(method_19538()); }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_5858(class_1297 o) { return method_5649(o.x, o.y, o.z); }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }

    public double method_5649(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- rotation ----
    public float method_36454() { return yaw; }
    public void method_36456(float v) { yaw = v; }
    public float method_36455() { return pitch; }
    public void method_36457(float v) { pitch = v; }
    public void method_5847(float v) {}
    public void method_5636(float v) {}

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    // ---- motion ----
    public class_243 method_18798() { return velocity; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public boolean method_24828() { return onGround; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean v) { sprinting = v; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean v) { sneaking = v; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5869() { return submerged; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean v) { swimming = v; }
    public boolean method_20448() { return pose == class_4050.field_18079 && !touchingWater; }
    public boolean method_5701() { return silent; }
    public void method_5803(boolean v) { silent = v; }
    public void method_5646() {}

    // ---- pose ----
    public class_4050 method_18376() { return pose; }
    public void method_18380(class_4050 p) { pose = p; dimensions = method_18377(p); }
    public class_4048 method_18377(class_4050 p) { return type.method_18386(); }

    // ---- lifecycle ----
    public boolean method_5805() { return removal == null; }
    public boolean method_31481() { return removal != null; }

    public void method_5650(class_5529 reason) {
        if (removal != null) return;
        removal = reason;
        if (world != null) world.removeEntity(this);
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}

    public void method_5982() {}

    /**
     * This only ends swimming when the entity leaves water and never starts it; the game's
     * swimming update also ties swimming to sprinting and can begin it when the entity is
     * sprinting while submerged.
     */
    protected void method_5790() {
        swimming = swimming && touchingWater;
    }

    /** One game tick: age, water state, swimming, then the entity's own movement. */
    public void method_5773() {
        field_6012++;
        updateWaterState();
        method_5790();
        tickMovement();
    }

    protected void tickMovement() {
        class_243 v = velocity;
        double vy = v.field_1351;
        if (!onGround) vy = touchingWater ? vy * 0.8 - 0.02 : (vy - 0.08) * 0.98;
        velocity = new class_243(v.field_1352, vy, v.field_1350);
        method_5784(v.field_1352, vy, v.field_1350);
        // Every entity gets gravity, drag and friction here, whereas a plain entity in the game
        // does not move in its base tick. Ground friction here is a flat 0.6, where the game
        // multiplies the block's slipperiness by 0.91. For example, a horizontal speed of 0.2 on
        // the ground drops to 0.12 after one tick here.
        double friction = onGround ? 0.6 : 0.91;
        velocity = new class_243(velocity.field_1352 * friction, onGround ? 0 : velocity.field_1351, velocity.field_1350 * friction);
    }

    protected double stepHeight() { return 0.0; }

    /** Moves by the given offset, stopping at blocks that collide (checked in the centre column). */
    public void method_5784(double dx, double dy, double dz) {
        horizontalCollision = false;
        double nx = x + dx, nz = z + dz;
        if (dx != 0 || dz != 0) {
            if (blocked(nx, y, nz)) {
                // This steps up only one whole block, and only when the step height is at least
                // 1.0, so class_1309's default of 0.6 never steps here. The game steps over any
                // collision no higher than the step height.
                if (onGround && stepHeight() >= 1.0 && !blocked(nx, Math.floor(y) + 1, nz)) {
                    y = Math.floor(y) + 1;
                } else {
                    nx = x; nz = z;
                    horizontalCollision = true;
                    velocity = new class_243(0, velocity.field_1351, 0);
                }
            }
        }
        x = nx; z = nz;
        double ny = y + dy;
        if (dy < 0) {
            int by = (int) Math.floor(ny);
            for (int cy = (int) Math.floor(y - 1e-7); cy >= by; cy--) {
                if (solidAt(x, cy, z)) { ny = cy + 1; break; }
            }
        } else if (dy > 0) {
            int top = (int) Math.floor(ny + dimensions.field_18068);
            if (solidAt(x, top, z)) ny = Math.min(ny, top - dimensions.field_18068);
        }
        y = ny;
        onGround = solidAt(x, (int) Math.floor(y - 1e-3), z) && y - Math.floor(y) < 1e-3;
        if (onGround) { field_6017 = 0; velocity = new class_243(velocity.field_1352, 0, velocity.field_1350); }
        else if (dy < 0) field_6017 -= (float) dy;
    }

    public boolean horizontalCollision() { return horizontalCollision; }

    private boolean solidAt(double px, int by, double pz) {
        class_2338 p = new class_2338((int) Math.floor(px), by, (int) Math.floor(pz));
        return !world.method_8320(p).method_26220(world, p).method_1110();
    }

    private boolean blocked(double px, double py, double pz) {
        int from = (int) Math.floor(py + 1e-3), to = (int) Math.floor(py + dimensions.field_18068 - 1e-3);
        for (int by = from; by <= to; by++) if (solidAt(px, by, pz)) return true;
        return false;
    }

    /**
     * Water is tested only at the feet block and the middle of the body, by fluid tag and with no
     * fluid height. The game instead checks every block the bounding box touches.
     */
    private void updateWaterState() {
        if (world == null) return;
        touchingWater = world.method_8316(method_24515()).method_15767(class_3486.field_15517)
                || world.method_8316(class_2338.method_49638(new class_243(x, y + dimensions.field_18068 * 0.5, z))).method_15767(class_3486.field_15517);
        submerged = world.method_8316(class_2338.method_49638(method_33571())).method_15767(class_3486.field_15517);
    }

    public enum class_5529 { field_26998, field_26999, field_27002 }
}
