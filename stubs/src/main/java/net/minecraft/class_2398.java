// Stand-in for Minecraft's ParticleTypes (class_2398): the one the origin aura uses.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_38002 = new class_2400("sculk_soul");
}
