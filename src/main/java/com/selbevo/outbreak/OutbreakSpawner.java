package com.selbevo.outbreak;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

/**
 * 발병 스폰.
 *
 * 플레이어 기준 4방향으로 RING_DISTANCE 블록 떨어진 곳에서 평지 후보를 찾으면
 * 무리(앞 `ORIGINS_PER_PACK` 마리는 원조 + 나머지 `REGULARS_PER_PACK` 마리는 일반)
 * 를 스폰한다. 평지를 못 찾은 방향은 스킵.
 */
public final class OutbreakSpawner {

    /**
     * Up to 4 packs of 3 per player, so at most 12 zombies per player.
     */
    public static final int RING_DISTANCE = 155;   // 플레이어 기준 4방향 거리
    public static final int ORIGINS_PER_PACK = 1;
    public static final int REGULARS_PER_PACK = 2; // 무리당 총 3마리

    // 평지 후보 정의
    private static final int FLAT_RADIUS = 1;      // 주변 3x3 높이 검사
    private static final int FLAT_MAX_DEV = 2;     // 최고-최저 높이 차 2 이내
    private static final int FALLBACK_OFFSET = 8;  // 후보 실패 시 4방향으로 이만큼 떨어진 곳을 한 번씩 재시도

    private static final int[][] DIRS = {{1,0},{-1,0},{0,1},{0,-1}};

    private OutbreakSpawner() {}

    /** 발병 이벤트 진입점. 플레이어 한 명에 대해 4방향 순회. */
    public static void spawnOutbreak(class_3218 world, class_3222 player) {
        class_2338 center = player.method_24515();
        for (int[] dir : DIRS) {
            // Candidates lie on the two axes only. A player at (100, -20) gives (255, -20), (-55,
            // -20), (100, 135) and (100, -175).
            int x = center.method_10263() + dir[0] * RING_DISTANCE;
            int z = center.method_10260() + dir[1] * RING_DISTANCE;
            class_2338 spot = findFlatSurface(world, x, z);
            // Null only after the main column and all 4 fallback columns failed.
            if (spot == null) {
                SelbeVoMod.LOGGER.info("[SelbeVo] 발병 방향(dx={},dz={}) 평지 없음 — 스킵",
                        dir[0], dir[1]);
                continue;
            }
            spawnPack(world, spot);
        }
    }

    /** (x,z) 평지 검사. 실패하면 4방향 FALLBACK_OFFSET 떨어진 곳을 한 번씩 재시도. */
    private static class_2338 findFlatSurface(class_3218 world, int x, int z) {
        class_2338 p = validSurface(world, x, z);
        if (p != null) return p;
        // 한 번 fallback
        for (int[] off : DIRS) {
            class_2338 q = validSurface(world, x + off[0]*FALLBACK_OFFSET, z + off[1]*FALLBACK_OFFSET);
            if (q != null) return q;
        }
        return null;
    }

    /** 한 좌표의 평지 검사 — 단단한 지면, 위 두 칸 air, 주변 3x3 높이 편차 <= FLAT_MAX_DEV. 안 되면 null. */
    private static class_2338 validSurface(class_3218 world, int x, int z) {
        // top is one above the surface block of this heightmap, so the ground is top - 1.
        int top = world.method_8624(class_2902.class_2903.field_13202, x, z);
        class_2338 ground = new class_2338(x, top - 1, z);
        class_2680 groundState = world.method_8320(ground);
        // Rejects air and any ground block that holds fluid.
        if (groundState.method_26215() || !groundState.method_26227().method_15769()) return null;
        if (!groundState.method_26212(world, ground)) return null;
        // 발 자리 (ground+1, +2) air
        class_2338 feet = ground.method_10084();
        if (!world.method_8320(feet).method_26215()) return null;
        if (!world.method_8320(feet.method_10084()).method_26215()) return null;
        // 평지 검사 (주변 3x3 높이 편차)
        if (!isFlat(world, x, z, top)) return null;
        // Returns the block above the ground, so entities are placed standing on it.
        return feet; // 좀비 스폰 포인트 = ground+1
    }

    private static boolean isFlat(class_3218 world, int x, int z, int centerTop) {
        // The centre column is part of the 3x3 loop as well, so seeding with centerTop changes
        // nothing.
        int min = centerTop, max = centerTop;
        for (int dx = -FLAT_RADIUS; dx <= FLAT_RADIUS; dx++) {
            for (int dz = -FLAT_RADIUS; dz <= FLAT_RADIUS; dz++) {
                int t = world.method_8624(class_2902.class_2903.field_13202, x + dx, z + dz);
                if (t < min) min = t;
                if (t > max) max = t;
            }
        }
        // Heights 64..66 differ by 2 and pass. Heights 63..66 differ by 3 and fail.
        return (max - min) <= FLAT_MAX_DEV;
    }

    /** 한 좌표에 ORIGINS_PER_PACK + REGULARS_PER_PACK 마리 스폰 (앞 ORIGINS_PER_PACK 마리가 원조). */
    private static void spawnPack(class_3218 world, class_2338 base) {
        int total = ORIGINS_PER_PACK + REGULARS_PER_PACK;
        for (int i = 0; i < total; i++) {
            // Offsets alternate around the centre: i=0 → (+1, -1), i=1 → (-1, +1), i=2 → (+1.5,
            // -1.5). These positions are not checked for solid ground.
            double ox = (i % 2 == 0 ? 1 : -1) * (1.0 + (i/2) * 0.5);
            double oz = (i % 2 == 0 ? -1 : 1) * (1.0 + (i/2) * 0.5);
            SpecialZombieEntity z = ModEntities.SPECIAL_ZOMBIE.method_5883(world, class_3730.field_16467);
            // If creation returns null, that member is skipped. The log below still reports the
            // full counts.
            if (z != null) {
                // 기준 포인트에서 약간씩 퍼지게 위치 조정
                z.method_5808(base.method_10263() + 0.5 + ox, base.method_10264(), base.method_10260() + 0.5 + oz, 0, 0);
                world.method_8649(z);
                // 앞 ORIGINS_PER_PACK 마리만 원조 status
                if (i < ORIGINS_PER_PACK) {
                    z.applyOriginStatus(world);
                }
            }
        }
        SelbeVoMod.LOGGER.info("[SelbeVo] 발병 무리 스폰 at {} (원조{}+일반{})",
                base, ORIGINS_PER_PACK, REGULARS_PER_PACK);
    }
}
