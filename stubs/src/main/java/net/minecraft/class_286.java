// Stand-in for Minecraft's BufferRenderer (class_286): counts the vertices drawn.
package net.minecraft;

public final class class_286 {
    private class_286() {}

    public static int drawnVertices;

    public static void method_43433(class_9801 buffer) { drawnVertices += buffer.vertexCount(); }
}
