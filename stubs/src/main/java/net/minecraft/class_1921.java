// Stand-in for Minecraft's RenderLayer (class_1921): a named layer, with its texture where it has one.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null);

    public static class_1921 method_23583() { return TRANSLUCENT; }

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("eyes", texture); }

    public static class_1921 method_23026(class_2960 texture) { return new class_1921("entity_translucent_emissive", texture); }
}
