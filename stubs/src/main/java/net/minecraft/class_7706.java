// Stand-in for Minecraft's ItemGroups (class_7706): the two group keys the mod adds to.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "spawn_eggs"));
    public static final class_5321<class_1761> field_40743 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "natural_blocks"));
}
