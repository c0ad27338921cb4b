// Stand-in for Minecraft's CustomPayload (class_8710), its Id (class_9154) and Type (class_9155).
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 comp_2242) {}

    final class class_9155<B, T extends class_8710> {}
}
