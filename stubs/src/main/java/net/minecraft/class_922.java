// Stand-in for Minecraft's LivingEntityRenderer (class_922).
package net.minecraft;

public class class_922<T extends class_1309, S extends class_10017, M> extends class_897<T, S> {
    public class_922(class_5617.class_5618 context) { super(context); }
}
