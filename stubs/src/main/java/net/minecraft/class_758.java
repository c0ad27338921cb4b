// Stand-in for Minecraft's BackgroundRenderer (class_758) and its FogType (class_4596): a mixin target only.
package net.minecraft;

public class class_758 {
    public enum class_4596 { field_20945 }
}
