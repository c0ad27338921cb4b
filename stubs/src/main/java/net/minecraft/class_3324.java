// Stand-in for Minecraft's PlayerManager (class_3324): the online players, and respawning.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return new ArrayList<>(players); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** Replaces a (dead) player by a new one with the same UUID at the same place; AFTER_RESPAWN fires. */
    public class_3222 method_14556(class_3222 old, boolean alive) {
        class_3218 world = old.method_51469();
        class_3222 fresh = new class_3222(old.method_5682(), world, old.method_5477().getString(), old.method_5667(), old.permissionLevel());
        fresh.method_7336(old.field_13974.method_14257());
        fresh.method_5808(old.method_23317(), old.method_23318(), old.method_23321(), 0, 0);
        old.method_5650(class_1297.class_5529.field_27002);
        world.method_8649(fresh);
        players.set(players.indexOf(old), fresh);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.serverPlayer == old) client.attach(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }
}
