// Stand-in for Minecraft's ShaderProgramKeys (class_10142): position-colour and position-texture-colour.
package net.minecraft;

public final class class_10142 {
    private class_10142() {}

    public static final class_10156 field_53876 = new class_10156(class_2960.method_60655("minecraft", "core/position_color"));
    public static final class_10156 field_53880 = new class_10156(class_2960.method_60655("minecraft", "core/position_tex_color"));
}
