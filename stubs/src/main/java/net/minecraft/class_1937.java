// Stand-in for Minecraft's World (class_1937): blocks by position, time, difficulty, entity queries by
// box and class, a heightmap and raycasts computed from the blocks; sounds played are kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "the_nether"));
    public static final int BOTTOM_Y = -64;

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    protected final Blocks blocks;
    private final class_8109 damageSources = new class_8109();

    /** Sounds played in this world, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    /** Block-breaking progress shown per position (-1 clears it). */
    public final Map<class_2338, Integer> breakingInfo = new HashMap<>();

    public record PlayedSound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {}

    protected class_1937(boolean isClient, class_5321<class_1937> key, Blocks blocks) {
        this.field_9236 = isClient;
        this.key = key;
        this.blocks = blocks;
    }

    /** The blocks of one world, shared by its server and client views. */
    public static final class Blocks {
        final Map<class_2338, class_2680> states = new HashMap<>();
        int maxY = BOTTOM_Y;
    }

    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return key; }
    public abstract long method_8510();
    public abstract long method_8532();
    public abstract class_1267 method_8407();
    public abstract MinecraftServer method_8503();
    public class_8109 method_48963() { return damageSources; }

    // ---- blocks ----
    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.states.get(pos);
        return s != null ? s : class_2246.field_10124.method_9564();
    }

    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /**
     * Flags are ignored: no neighbour updates, no height-limit check, and true comes back even
     * when the state is unchanged, where the game returns false.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2338 p = pos.method_10062();
        if (state.method_26215()) blocks.states.remove(p);
        else {
            blocks.states.put(p, state);
            blocks.maxY = Math.max(blocks.maxY, p.method_10264());
        }
        return true;
    }

    /**
     * The drop flag and breaker are ignored: nothing drops and no break effect plays, as the
     * game's world would do.
     */
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breaker, int maxUpdateDepth) {
        if (method_8320(pos).method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void method_8517(int entityId, class_2338 pos, int progress) { breakingInfo.put(pos.method_10062(), progress); }

    /** One above the highest non-air block of the column (WORLD_SURFACE), or the bottom of the world. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored; the game keeps a separate heightmap for each type.
        for (int y = blocks.maxY; y >= BOTTOM_Y; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return BOTTOM_Y;
    }

    /**
     * Only block shapes are tested and the entity is ignored; the game also checks entity
     * collisions and the world border.
     */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_265 shape = method_8320(p).method_26220(this, p);
                    if (!shape.method_1110() && y + shape.method_1105(class_2350.class_2351.field_11052) > box.field_1322) return false;
                }
        return true;
    }

    public class_3965 method_17742(class_3959 ctx) {
        // Samples the segment every 0.05 blocks instead of tracing faces exactly, so a hit may lie
        // up to that far inside the block.
        class_243 d = ctx.end.method_1020(ctx.start);
        double len = d.method_1033();
        int steps = Math.max(1, (int) Math.ceil(len / 0.05));
        for (int i = 0; i <= steps; i++) {
            class_243 p = ctx.start.method_1019(d.method_1021((double) i / steps));
            class_2338 bp = class_2338.method_49638(p);
            class_265 shape = method_8320(bp).method_26220(this, bp);
            if (!shape.method_1110() && p.field_1351 - bp.method_10264() <= shape.method_1105(class_2350.class_2351.field_11052)) {
                return new class_3965(p, false);
            }
        }
        return new class_3965(ctx.end, true);
    }

    /** Light level 0-15: sky light where the column above is open (dimmed at night), or the block's own light. */
    public int method_22339(class_2338 pos) {
        int sky = method_8624(class_2902.class_2903.field_13202, pos.method_10263(), pos.method_10260()) <= pos.method_10264() ? 15 : 0;
        long tod = Math.floorMod(method_8532(), 24000L);
        if (tod >= 13000 && tod < 23000) sky = Math.max(0, sky - 11);
        class_2680 state = method_8320(pos);
        return Math.max(sky, state.method_26204().luminance(state));
    }

    // ---- entities ----
    protected abstract Iterable<? extends class_1297> entities();

    public abstract List<? extends class_1657> method_18456();

    void removeEntity(class_1297 e) {}

    /**
     * Adds nothing and returns false here; the game's world adds the entity.
     */
    public boolean method_8649(class_1297 entity) { return false; }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities()) if (e.method_5628() == id) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (cls.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(cls.cast(e))) out.add(cls.cast(e));
        }
        return out;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (e == except || (except != null && e.method_5667().equals(except.method_5667()))) continue;
            if (!e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (p.method_7325() || !p.method_5805()) continue;
            double sq = p.method_5858(entity);
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) { bestSq = sq; best = p; }
        }
        return best;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    // ---- sounds ----
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Recorded only: the except player is not skipped and nothing reaches any client.
        sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }
}
