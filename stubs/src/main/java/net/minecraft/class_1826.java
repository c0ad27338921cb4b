// Stand-in for Minecraft's SpawnEggItem (class_1826): spawns its entity type with the spawn-item reason.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) { super(settings); this.type = type; }


    /** Stand-in side: the egg used on the block at pos (spawns one above it). */
    public class_1297 useOn(class_3218 world, class_2338 pos) {
        return type.method_47821(world, pos.method_10084(), class_3730.field_16465);
    }
}
