// Stand-in for Minecraft's VertexFormat (class_293) and its DrawMode (class_5596).
package net.minecraft;

public class class_293 {
    public enum class_5596 { field_29344, field_27382 }
}
