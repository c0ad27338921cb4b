// Stand-in for Minecraft's MatrixStack (class_4587) and its Entry (class_4665).
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
    private final class_4665 entry = new class_4665();

    public class_4665 method_23760() { return entry; }

    public static final class class_4665 {
        private final Matrix4f position = new Matrix4f();

        public Matrix4f method_23761() { return position; }
    }
}
