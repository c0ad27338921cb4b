// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14766 = of("block.fence_gate.open");
    public static final class_3414 field_14932 = of("block.wooden_trapdoor.open");
    public static final class_3414 field_14986 = of("entity.zombie.infect");
    public static final class_3414 field_15168 = of("entity.zombie_villager.converted");

    /**
     * Builds an unregistered event, unlike the game's sounds.
     */
    private static class_3414 of(String path) { return class_3414.method_47908(class_2960.method_60655("minecraft", path)); }
}
