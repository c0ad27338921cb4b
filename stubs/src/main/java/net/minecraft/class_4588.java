// Stand-in for Minecraft's VertexConsumer (class_4588).
package net.minecraft;

import org.joml.Matrix4f;

/**
 * Lacks light, overlay and normal calls, unlike Minecraft's VertexConsumer.
 */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_22915(float r, float g, float b, float a);

    class_4588 method_1336(int r, int g, int b, int a);

    class_4588 method_22913(float u, float v);
}
