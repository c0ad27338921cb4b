// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251).
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public static class class_2251 {
        float hardness;
        boolean collidable = true;
        boolean opaque = true;
        boolean air;
        boolean water;
        ToIntFunction<class_2680> luminance = s -> 0;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9631(ToIntFunction<class_2680> f) { luminance = f; return this; }
        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        /**
         * Only hardness is kept; the game sets blast resistance from the same value too.
         */
        public class_2251 method_9632(float strength) { hardness = strength; return this; }
        public class_2251 method_9626(class_2498 group) { return this; }
        public class_2251 method_50012(class_3619 behavior) { return this; }
        /**
         * The key is dropped here; the game's block constructor fails when it is not set.
         */
        public class_2251 method_63500(class_5321<class_2248> key) { return this; }
        /** Stand-in side: the air block. */
        public class_2251 air() { air = true; collidable = false; opaque = false; return this; }
        /** Stand-in side: a water block, a source at level 0 and flowing above it. */
        public class_2251 water() { water = true; collidable = false; opaque = false; hardness = 100; return this; }
    }
}
