// Stand-in for Minecraft's EntityType (class_1299), its Builder (class_1300) and EntityFactory (class_4049).
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1657> field_6097 = vanilla("player", (type, world) -> null, 0.6f, 1.8f);
    public static final class_1299<class_1452> field_6093 = vanilla("pig", class_1452::new, 0.9f, 0.9f);
    public static final class_1299<class_1542> field_6052 = vanilla("item", (type, world) -> new class_1542(type, world), 0.25f, 0.25f);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_4049<T> factory, float w, float h) {
        class_1299<T> type = new class_1299<>(factory, class_4048.method_18384(w, h));
        return class_7923.field_41177.register(class_2960.method_60655("minecraft", path), type);
    }

    public T method_5883(class_1937 world, class_3730 reason) { return factory.create(this, world); }

    /** Creates, places at the bottom centre of pos, initializes with the reason and spawns. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T e = method_5883(world, reason);
        if (e == null) return null;
        // Yaw is always 0 and the difficulty is a fresh class_1266 here. The game gives the new
        // entity a random yaw, copies it to a mob's head and body, and passes the difficulty of
        // its position.
        e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        if (e instanceof class_1308 mob) mob.method_5943(world, new class_1266(), reason, null);
        world.method_8649(e);
        return e;
    }

    public class_4048 method_18386() { return dimensions; }

    @Override @SuppressWarnings("unchecked")
    public T method_31796(class_1297 obj) { return obj.method_5864() == this ? (T) obj : null; }

    @Override public String toString() { return "EntityType{" + class_7923.field_41177.method_10221(this) + "}"; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private class_4048 dimensions = class_4048.method_18384(0.6f, 1.8f);

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is ignored, and method_5905 ignores its key. A built type keeps only the
         * factory and the size.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }

        public class_1300<T> method_17687(float width, float height) { dimensions = class_4048.method_18384(width, height); return this; }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(factory, dimensions); }
    }
}
