// Stand-in for Minecraft's ServerWorld (class_3218): entities by UUID, players, persistent states,
// particles, and its tick (time, entities, then Fabric's END_WORLD_TICK).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_26 persistentStates;
    private long time, timeOfDay;
    private class_1267 difficulty = class_1267.field_5802;
    /** Particles sent, as "type x count". */
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Map<String, class_2487> savedStates) {
        super(false, key, new class_1937.Blocks());
        this.server = server;
        this.persistentStates = new class_26(savedStates);
    }

    @Override public MinecraftServer method_8503() { return server; }
    @Override public long method_8510() { return time; }
    @Override public long method_8532() { return timeOfDay; }
    @Override public class_1267 method_8407() { return difficulty; }
    public void setDifficulty(class_1267 d) { difficulty = d; }
    public void setTime(long time, long timeOfDay) { this.time = time; this.timeOfDay = timeOfDay; }

    public class_26 method_17983() { return persistentStates; }

    public class_1297 method_14190(UUID uuid) { return entities.get(uuid); }

    @Override public boolean method_8649(class_1297 entity) {
        if (entities.containsKey(entity.method_5667())) return false;
        entity.world = this;
        entities.put(entity.method_5667(), entity);
        return true;
    }

    @Override void removeEntity(class_1297 e) { entities.remove(e.method_5667(), e); }

    @Override protected Iterable<? extends class_1297> entities() { return new ArrayList<>(entities.values()); }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities.values()); }

    @Override public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) out.add(t);
        }
        return out;
    }

    /**
     * Only records the particle and returns count, ignoring position, spread and speed, unlike
     * Minecraft, which sends the particle to nearby players and returns how many it reached.
     */
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle + " x" + count);
        return count;
    }

    /** One world tick: time advances, every entity ticks, then END_WORLD_TICK fires. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (!e.method_31481() && !(e instanceof class_3222 p && !p.method_5805())) e.method_5773();
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Stand-in side: fills the box with one state. */
    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 state) {
        for (class_2338 p : class_2338.method_10094(x1, y1, z1, x2, y2, z2)) method_8652(p, state, 3);
    }
}
