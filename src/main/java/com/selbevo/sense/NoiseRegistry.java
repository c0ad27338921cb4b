package com.selbevo.sense;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.swarm.SwarmManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * Central registry of sound sources that special zombies can perceive.
 *
 * <p>Sources are tracked per dimension and read through "is anything audible
 * near X" queries.
 *
 * <p>Continuous movers ({@link NoiseCollector}) are recomputed every tick.
 * One-shot transients live for N ticks before being dropped ({@link NoiseTransients}).
 */
public final class NoiseRegistry {

    private NoiseRegistry() {}

    private static final class WorldNoise {
        final Map<UUID, class_243> lastPos = new HashMap<>();
        final List<NoiseSource> continuous = new ArrayList<>();
        final NoiseTransients transients = new NoiseTransients();
    }

    /**
     * Keyed by dimension. Entries are created lazily and never removed.
     */
    private static final Map<class_5321<class_1937>, WorldNoise> byWorld = new HashMap<>();

    /** Hook the per-tick reducer. */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(NoiseRegistry::tick);
    }

    /**
     * Tick reducer — bound to Fabric's END_WORLD_TICK by {@link #register()}.
     */
    public static void tick(class_3218 world) {
        // Created on the first tick or the first emit, whichever comes first.
        WorldNoise wn = byWorld.computeIfAbsent(world.method_27983(), k -> new WorldNoise());
        // Continuous sources are rebuilt from scratch each tick. lastPos carries over between
        // ticks.
        wn.continuous.clear();

        Set<UUID> members = SwarmManager.get(world).getMembers();
        List<class_238> boxes = NoiseCollector.earBoxes(world, members);
        // When nothing listens, transients and airborne tracking are dropped and no aging happens.
        // Anything emitted since the last tick is lost.
        if (members.isEmpty() && boxes.isEmpty()) { wn.transients.clearOnIdle(); return; }

        // Order matters. Items landing this tick are aged at once: a 20-tick landing is visible
        // for 19 ticks. A transient emitted during tick T, with remaining 20, is removed at the
        // end of tick T+19.
        NoiseCollector.updateContinuous(world, wn.lastPos, wn.continuous, boxes);
        wn.transients.updateItems(world, boxes);
        wn.transients.age();
    }

    /**
     * Emit a one-shot transient (e.g. block-break, chat). The source
     * is kept for {@code lifetimeTicks} ticks then dropped.
     */
    public static void emit(class_3218 world, class_243 pos, double radius,
                            @Nullable class_1297 src, NoiseSource.Type type, int lifetimeTicks) {
        // Works before the world's first tick; the source waits for the next tick to age.
        WorldNoise wn = byWorld.computeIfAbsent(world.method_27983(), k -> new WorldNoise());
        wn.transients.add(new NoiseSource(pos, radius, src, type), lifetimeTicks);
    }

    // ── Query API ────────────────────────────────────────────────────────────

    /** Nearest satisfying source for {@code listenerPos} across all active sources. */
    public static @Nullable NoiseSource nearestAudible(class_3218 world, class_243 listenerPos) {
        return nearestAudible(world, listenerPos, null);
    }

    /**
     * Nearest source, optionally restricted to {@code allow} (a set of
     * {@link NoiseSource.Type}s).
     */
    public static @Nullable NoiseSource nearestAudible(class_3218 world, class_243 listenerPos,
                                                        @Nullable EnumSet<NoiseSource.Type> allow) {
        WorldNoise wn = byWorld.get(world.method_27983());
        // No state yet for this world means no source.
        if (wn == null) return null;
        NoiseSource best = null;
        double bestDist = Double.MAX_VALUE;
        // Validity is checked at query time. A source whose entity has since been zombified, or
        // now sits in water, is ignored.
        for (NoiseSource s : collectAll(wn)) {
            if (allow != null && !allow.contains(s.type())) continue;
            if (!isValidSource(world, s)) continue;
            double d = listenerPos.method_1022(s.pos());
            // The radius is inclusive. On equal distance the earlier source wins, and continuous
            // sources come before transients.
            if (d <= s.radius() && d < bestDist) { bestDist = d; best = s; }
        }
        return best;
    }

    /** All sources audible at {@code listenerPos} (no filter). */
    public static List<NoiseSource> audibleAt(class_3218 world, class_243 listenerPos) {
        WorldNoise wn = byWorld.get(world.method_27983());
        if (wn == null) return List.of();
        List<NoiseSource> out = new ArrayList<>();
        for (NoiseSource s : collectAll(wn)) {
            if (isValidSource(world, s) && listenerPos.method_1022(s.pos()) <= s.radius()) out.add(s);
        }
        return out;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static List<NoiseSource> collectAll(WorldNoise wn) {
        // A fresh list on every query, so callers cannot change the stored sources.
        List<NoiseSource> all = new ArrayList<>(wn.continuous);
        wn.transients.collectInto(all);
        return all;
    }

    private static boolean isValidSource(class_3218 world, NoiseSource s) {
        if (s.source() instanceof SpecialZombieEntity) return false;
        if (s.source() instanceof class_3222 spe && PlayerZombieManager.isZombie(spe)) return false;
        // Sounds made in water are not heard.
        return !isWaterAt(world, s.pos());
    }

    private static boolean isWaterAt(class_3218 world, class_243 pos) {
        return world.method_8316(class_2338.method_49638(pos)).method_15767(class_3486.field_15517);
    }
}
