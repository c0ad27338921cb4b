// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, effects, equipment, damage and death
// (with the Fabric API's ALLOW_DAMAGE, ALLOW_DEATH, AFTER_DEATH and AFTER_KILLED_OTHER_ENTITY events fired where the game fires them).
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    public float field_6283, field_6241;
    private float forwardSpeed, upwardSpeed;
    private float headYaw;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        attributes = (defaults != null ? defaults : class_5132.living().method_26866()).instantiate();
        health = method_6063();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        return inst.method_6194();
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6033(float h) { health = Math.max(0, Math.min(h, method_6063())); }
    public boolean method_29504() { return health <= 0; }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    /**
     * Swinging does nothing in this stub, where the game starts the arm swing.
     */
    public void method_6104(class_1268 hand) {}
    public void method_23667(class_1268 hand, boolean fromServer) {}

    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    @Override public void method_5847(float v) { headYaw = v; }
    public float method_5791() { return headYaw; }
    @Override public void method_5636(float v) { field_6283 = v; }

    public void method_6125(float v) {}
    public void method_5930(float v) { forwardSpeed = v; }
    public void method_5938(float v) {}
    public void method_5976(float v) { upwardSpeed = v; }

    public boolean method_6034() { return !method_29504(); }

    protected class_4048 method_55694(class_4050 pose) { return method_5864().method_18386(); }

    @Override public class_4048 method_18377(class_4050 pose) { return method_55694(pose); }

    @Override protected double stepHeight() {
        class_1324 step = attributes.get(class_5134.field_47761);
        return step == null ? 0.6 : step.method_6194();
    }

    /** Applies damage through the Fabric events the game fires; true when it was applied. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (dead || !method_5805()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Damage comes straight off health, with no armor, invulnerability window or hurt cooldown
        // as in the game. Two hits of 4 in the same tick therefore take 8.
        method_6033(health - amount);
        if (health <= 0) {
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                return true;
            }
            method_6078(source);
        }
        return true;
    }

    /** Death: the killer is told first, then AFTER_DEATH, then a non-player is removed. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        health = 0;
        class_1297 attacker = source.method_5529();
        if (attacker != null && world instanceof class_3218 sw) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(sw, attacker, this);
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // Removal happens at once here. The game keeps a dead non-player for 20 ticks of the death
        // animation before removing it.
        if (!(this instanceof class_1657)) method_5650(class_1297.class_5529.field_26998);
    }

    @Override
    protected void tickMovement() {
        // Effects only count down and are dropped when they reach 0. Unlike the game, none of them
        // acts on the entity.
        effects.values().removeIf(e -> --e.duration <= 0);
        if (forwardSpeed != 0) {
            double rad = Math.toRadians(method_36454());
            method_18800(-Math.sin(rad) * forwardSpeed, method_18798().field_1351 + (method_5799() ? upwardSpeed : 0), Math.cos(rad) * forwardSpeed);
        }
        super.tickMovement();
    }
}
