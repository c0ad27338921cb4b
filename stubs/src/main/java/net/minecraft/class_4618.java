// Stand-in for Minecraft's OutlineVertexConsumerProvider (class_4618).
package net.minecraft;

public class class_4618 extends class_4597.Immediate {
}
