// Stand-in for Minecraft's BuiltBuffer (class_9801).
package net.minecraft;

public record class_9801(int vertexCount) {
}
