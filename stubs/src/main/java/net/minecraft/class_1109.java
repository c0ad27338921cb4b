// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final float volume;
    private final boolean repeat;

    /**
     * Only id, volume and repeat are kept here; the game's class stores the other arguments too.
     */
    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int delay,
            class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
        this.id = id;
        this.volume = volume;
        this.repeat = repeat;
    }

    public static class_1109 method_24877(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.comp_3319(), class_3419.field_15250, volume, pitch, class_1113.method_43221(), false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true);
    }

    @Override public class_2960 method_4775() { return id; }
    @Override public boolean method_4786() { return repeat; }
    public float method_4781() { return volume; }
}
