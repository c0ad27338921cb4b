package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.PlayerZombieEchoState;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_638;

/**
 * 반향 블록 후보 판정 규칙.
 */
final class EchoBlockFilter {

    private static final int[][] NEIGHBORS = {
            { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 }
    };

    private EchoBlockFilter() {}

    /**
     * 반향에 보이는 블록인지 - 공기, 충돌 형태가 비어 있는 블록, 충돌 형태 높이가 0.25 미만인 블록은 제외한다.
     */
    static boolean echoVisible(class_638 world, class_2680 state, class_2338 pos) {
        if (state.method_26215()) return false;
        class_265 shape = state.method_26220(world, pos);
        // This uses the collision shape's top on the Y axis. A slab (0.5) counts, while a
        // carpet-height shape (1/16) is treated as open.
        return !shape.method_1110() && shape.method_1105(class_2350.class_2351.field_11052)
                >= PlayerZombieEchoState.ECHO_MIN_COLLISION_HEIGHT;
    }

    /**
     * 여섯 이웃 중 하나라도 반향에 보이지 않으면 노출된 것으로 본다. 이웃 좌표는 재사용 커서에 set한다.
     */
    static boolean exposed(class_638 world, class_2338.class_2339 neighbor, int x, int y, int z) {
        for (int[] o : NEIGHBORS) {
            neighbor.method_10103(x + o[0], y + o[1], z + o[2]);
            // The neighbor cursor is overwritten on each check. The loop returns on the first
            // hidden neighbor, leaving the cursor at that position.
            if (!echoVisible(world, world.method_8320(neighbor), neighbor)) return true;
        }
        return false;
    }
}
