package com.selbevo.pathing;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * 블록 통행 판정.
 */
public final class PathBlocks {

    private PathBlocks() {}

    /** 설 수 있는 칸인지:
     *   - pos-1 블록이 solid 이고,
     *   - pos 와 pos+1 두 칸이 air 이거나 충돌 형상이 없음. */
    public static boolean isWalkable(class_1937 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        // The block below must pass the solid-block test. Any block failing it makes the column
        // unwalkable.
        if (!world.method_8320(below).method_26212(world, below)) return false;
        class_2680 feet = world.method_8320(pos);
        // A non-air block at feet or head height is allowed only if its collision shape is empty.
        if (!feet.method_26215() && !feet.method_26220(world, pos).method_1110()) return false;
        class_2338 head = pos.method_10084();
        class_2680 headState = world.method_8320(head);
        if (!headState.method_26215() && !headState.method_26220(world, head).method_1110()) return false;
        return true;
    }
}
