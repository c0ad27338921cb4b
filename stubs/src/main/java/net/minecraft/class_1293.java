// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    int duration;
    private final int amplifier;
    private final boolean ambient, particles, icon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.particles = particles; this.icon = icon;
    }

    public class_6880<class_1291> method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5581() { return particles; }
    public boolean method_5592() { return icon; }
}
