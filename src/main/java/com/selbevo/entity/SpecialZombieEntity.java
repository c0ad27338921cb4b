/*
 * Defines the special zombie. It keeps three synced values on field_6011 through the STAGE,
 * SHAKE_TICKS and ORIGIN keys: a stage, a shake-tick count and an origin flag. Most overridden
 * hooks hand off to helper classes in this package. Each server tick (method_5958) runs the parent
 * tick and then SpecialZombieTick, which copies the swarm's stage and shake ticks onto the entity
 * and drives the behavior tree. Save and load go through SpecialZombieOrigin and
 * SpecialZombieEvoData, and removal on a server world drops the entity from the swarm. From stage
 * 3 upward, method_5790 hands control to ZombieSwimController instead of the parent.
 */
package com.selbevo.entity;

import com.selbevo.ai.blackboard.ZombieBlackboard;
import com.selbevo.ai.bt.BehaviorTree;
import com.selbevo.entity.swim.ZombieSwimController;
import com.selbevo.swarm.SwarmManager;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;

public class SpecialZombieEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * SpecialZombieTick overwrites this from the swarm on every server tick, so a direct setStage
     * call lasts only until the next tick.
     */
    private static final net.minecraft.class_2940<Integer> STAGE = net.minecraft.class_2945.method_12791(SpecialZombieEntity.class, net.minecraft.class_2943.field_13327);
    /**
     * While this is above 0, SpecialZombieTick stops navigation and skips the behavior tree for
     * that tick.
     */
    private static final net.minecraft.class_2940<Integer> SHAKE_TICKS = net.minecraft.class_2945.method_12791(SpecialZombieEntity.class, net.minecraft.class_2943.field_13327);
    /**
     * The same flag is also written to save data under SpecialZombieOrigin.NBT_KEY.
     */
    private static final net.minecraft.class_2940<Boolean> ORIGIN = net.minecraft.class_2945.method_12791(SpecialZombieEntity.class, net.minecraft.class_2943.field_13323);
    private static final float WATER_PATH_PENALTY = 16.0f;
    /**
     * Holds one GeckoLib cache per entity, created with the entity; getAnimatableInstanceCache
     * returns this same instance every time.
     */
    private final software.bernie.geckolib.animatable.instance.AnimatableInstanceCache cache = software.bernie.geckolib.util.GeckoLibUtil.createInstanceCache(this);
    private final ZombieBlackboard blackboard = new ZombieBlackboard();
    /**
     * Stays null until the first tick that is active and has zero shake ticks; SpecialZombieTick
     * then builds it once and reuses it.
     */
    BehaviorTree brain;
    /**
     * Set after the UUID is added to the swarm, so SpecialZombieTick adds it only once per
     * instance. method_5652 does not write it, so a reloaded entity registers again on its first
     * tick.
     */
    boolean registered = false;
    /**
     * -1 means no stage has been seen yet; ZombieAnimControllers.onStageTick uses this to skip the
     * stand-up animation on the first tick.
     */
    int lastStage = -1;
    /**
     * When false, SpecialZombieTick still syncs stage and shake but stops navigation and returns
     * before the silence, animation, trail, aura and brain steps. method_5652 does not save it, so
     * it is true again after a reload.
     */
    private transient boolean active = true;
    /**
     * Created the first time method_5790 runs at stage 3 or above, then kept.
     */
    private ZombieSwimController swim;

    public SpecialZombieEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> type, net.minecraft.class_1937 level) {
        super((net.minecraft.class_1299) type, level);
        // Passes WATER_PATH_PENALTY to method_5941 for class_7.field_18 once, at construction.
        method_5941(net.minecraft.class_7.field_18, WATER_PATH_PENALTY);
    }

    public static net.minecraft.class_5132.class_5133 createAttributes() {
        return SpecialZombieAttributes.create();
    }

    public ZombieBlackboard getBlackboard() {
        return blackboard;
    }

    public int getStage() {
        return this.field_6011.method_12789(STAGE);
    }

    public void setStage(int stage) {
        this.field_6011.method_12778(STAGE, stage);
    }

    public boolean isOrigin() {
        return this.field_6011.method_12789(ORIGIN);
    }

    public void setOrigin(boolean origin) {
        this.field_6011.method_12778(ORIGIN, origin);
    }

    public int getShakeTicks() {
        return this.field_6011.method_12789(SHAKE_TICKS);
    }

    void setShakeTicks(int ticks) {
        this.field_6011.method_12778(SHAKE_TICKS, ticks);
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Has the same effect as an origin spawn: SpecialZombieOrigin.markOrigin sets the flag and
     * applies the origin stats.
     */
    public void applyOriginStatus(net.minecraft.class_3218 world) {
        SpecialZombieOrigin.markOrigin(this);
    }

    @Override
    protected void method_5693(net.minecraft.class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Gives the three keys their defaults: stage 0, shake 0, not origin.
        builder.method_56912(STAGE, 0);
        builder.method_56912(SHAKE_TICKS, 0);
        builder.method_56912(ORIGIN, false);
    }

    @Override
    public net.minecraft.class_1315 method_5943(net.minecraft.class_5425 world, net.minecraft.class_1266 difficulty, net.minecraft.class_3730 spawnReason, @Nullable net.minecraft.class_1315 entityData) {
        // Origin marking runs before the parent's method_5943. Only spawn reason
        // class_3730.field_16465 marks an origin.
        SpecialZombieOrigin.onInitialize(this, spawnReason);
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void method_5652(net.minecraft.class_2487 nbt) {
        super.method_5652(nbt);
        // Writes the origin flag, the current stage and its description after the parent's data.
        // method_5749 reads back only the origin flag, because SpecialZombieTick resyncs the stage
        // from the swarm every tick.
        SpecialZombieOrigin.writeNbt(this, nbt);
        SpecialZombieEvoData.writeNbt(nbt, getStage());
    }

    @Override
    public void method_5749(net.minecraft.class_2487 nbt) {
        super.method_5749(nbt);
        // This runs after the parent's read. For an origin it calls method_6033 with 150 again, so
        // an origin saved at 40 loads with 150.
        SpecialZombieOrigin.readNbt(this, nbt);
    }

    @Override
    protected net.minecraft.class_3414 method_5994() {
        return com.selbevo.init.ModSounds.ZOMBIE_AMBIENT;
    }

    @Override
    public int method_5986() {
        return SpecialZombieAttributes.MAX_HEAD_ROTATION;
    }

    @Override
    protected void method_5959() {
        // Only a swim goal; the behavior tree drives everything else.
        this.field_6201.method_6277(0, new net.minecraft.class_1347(this));
    }

    @Override
    protected net.minecraft.class_1408 method_5965(net.minecraft.class_1937 world) {
        // SpecialZombieNav builds this. swapNavigation and swapMoveControl can later replace
        // field_6189 and field_6207 directly.
        return SpecialZombieNav.create(this, world);
    }

    @Override
    public void method_5982() {
        // SpecialZombieDespawn.check has an empty body, so this override replaces the parent's
        // method_5982 with no action.
        SpecialZombieDespawn.check(this);
    }

    public void swapNavigation(net.minecraft.class_1408 nav) {
        this.field_6189 = nav;
    }

    public void swapMoveControl(net.minecraft.class_1335 moveControl) {
        this.field_6207 = moveControl;
    }

    @Override
    public void method_5790() {
        // From stage 3 upward the parent's method_5790 is never called and
        // ZombieSwimController.update takes over. If the stage drops below 3, the parent logic
        // resumes and the controller is kept but idle.
        if (getStage() >= 3) {
            if (swim == null) swim = new ZombieSwimController(this);
            swim.update();
        } else {
            super.method_5790();
        }
    }

    @Override
    protected net.minecraft.class_4048 method_55694(net.minecraft.class_4050 pose) {
        // Only pose class_4050.field_18079 gets SWIM_DIMENSIONS; every other pose uses the
        // parent's size.
        return pose == net.minecraft.class_4050.field_18079 ? ZombieSwimController.SWIM_DIMENSIONS : super.method_55694(pose);
    }

    @Override
    protected void method_5958(net.minecraft.class_3218 serverWorld) {
        super.method_5958(serverWorld);
        SpecialZombieTick.tick(serverWorld, this);
    }

    @Override
    public boolean method_64397(net.minecraft.class_3218 world, net.minecraft.class_1282 source, float amount) {
        boolean applied = super.method_64397(world, source, amount);
        if (applied) {
            // Noise is emitted only when the parent reports the damage as applied, so a rejected
            // hit makes none.
            SpecialZombieHitNoise.onDamaged(this, world, source);
        }
        return applied;
    }

    @Override
    public void method_5650(net.minecraft.class_1297.class_5529 reason) {
        if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            // Runs only on a server world, and before the parent's removal; client copies never
            // touch the swarm.
            SwarmManager.get(serverWorld).removeMember(this.method_5667());
        }
        super.method_5650(reason);
    }

    @Override
    public void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers) {
        ZombieAnimControllers.register(this, controllers);
    }

    @Override
    public software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
