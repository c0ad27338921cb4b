// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the host and tests place.
package net.minecraft;

/**
 * Only these seven vanilla blocks exist here; the game's Blocks class holds many more.
 */
public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9632(1.5f)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9632(-1.0f)));
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().water()));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_4970.class_2251.method_9637().method_9632(3.0f).method_22488()));
    public static final class_2248 field_10188 = register("oak_fence_gate", new class_2349(class_4970.class_2251.method_9637().method_9632(2.0f).method_22488()));

    private static class_2248 register(String path, class_2248 block) {
        return class_7923.field_41175.register(class_2960.method_60655("minecraft", path), block);
    }
}
