// Stand-in for Minecraft's BufferBuilder (class_287): counts the vertices it is given.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 implements class_4588 {
    public int vertices;

    /**
     * Only the vertex count is kept: positions, the matrix, colours and texture coordinates are
     * dropped, where Minecraft's builder stores them.
     */
    @Override public class_4588 method_22912(float x, float y, float z) { vertices++; return this; }
    @Override public class_4588 method_22918(Matrix4f m, float x, float y, float z) { vertices++; return this; }
    @Override public class_4588 method_22915(float r, float g, float b, float a) { return this; }
    @Override public class_4588 method_1336(int r, int g, int b, int a) { return this; }
    @Override public class_4588 method_22913(float u, float v) { return this; }

    public class_9801 method_60800() {
        if (vertices == 0) throw new IllegalStateException("BufferBuilder was empty");
        return new class_9801(vertices);
    }

    public class_9801 method_60794() { return vertices == 0 ? null : new class_9801(vertices); }
}
