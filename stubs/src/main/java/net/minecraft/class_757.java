// Stand-in for Minecraft's GameRenderer (class_757): a mixin target only.
package net.minecraft;

public class class_757 {
}
