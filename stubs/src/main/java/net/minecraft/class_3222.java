// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.util.UUID;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3225 field_13974 = new class_3225(this);
    public final class_3244 field_13987 = new class_3244(this);
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid, int permissionLevel) {
        super(world, name, uuid);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() { return (class_3218) world; }

    @Override public MinecraftServer method_5682() { return server; }

    @Override public boolean method_7325() { return field_13974.gameMode == class_1934.field_9219; }
    @Override public boolean method_7337() { return field_13974.gameMode == class_1934.field_9220; }
    @Override public boolean method_64475(int level) { return permissionLevel >= level; }
    public int permissionLevel() { return permissionLevel; }

    public boolean method_7336(class_1934 mode) {
        if (field_13974.gameMode == mode) return false;
        field_13974.gameMode = mode;
        return true;
    }

    /** The player attacks target: the attack callbacks decide first; PASS lets the plain attack hit. */
    public class_1269 attack(class_1297 target) {
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, new class_3966(target));
        if (r == class_1269.field_5811 && target instanceof class_1309 living) {
            // Deals only the attack damage attribute, unlike the game's attack, which also applies
            // the attack cooldown, critical hits, knockback and enchantment bonuses.
            living.method_64397(method_51469(), world.method_48963().method_48802(this), (float) method_45325(class_5134.field_23721));
            return class_1269.field_5812;
        }
        return r;
    }
}
