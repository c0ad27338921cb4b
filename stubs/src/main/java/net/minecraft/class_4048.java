// Stand-in for Minecraft's EntityDimensions (class_4048).
package net.minecraft;

/**
 * Keeps no fixed flag or attachment points, unlike Minecraft's EntityDimensions.
 */
public final class class_4048 {
    public final float field_18067, field_18068;
    private final float eyeHeight;

    private class_4048(float width, float height, float eyeHeight) { field_18067 = width; field_18068 = height; this.eyeHeight = eyeHeight; }

    public static class_4048 method_18384(float width, float height) { return new class_4048(width, height, height * 0.85f); }

    public class_4048 method_55685(float eye) { return new class_4048(field_18067, field_18068, eye); }

    public float method_55694() { return eyeHeight; }

    public class_238 method_30757(class_243 pos) {
        double h = field_18067 / 2.0;
        return new class_238(pos.field_1352 - h, pos.field_1351, pos.field_1350 - h, pos.field_1352 + h, pos.field_1351 + field_18068, pos.field_1350 + h);
    }
}
