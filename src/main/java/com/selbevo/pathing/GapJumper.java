package com.selbevo.pathing;

import com.selbevo.entity.SpecialZombieEntity;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * 틈 건너뛰기 실행기.
 *
 * 수평 틈을 점프로 건넌다. 현재 타일 중심 근처(EDGE_NEAR 이내)에서 접지 상태면
 * 착지 방향으로 점프하고, 이후 착지 지점 근처에 접지하면 성공.
 * 거리가 1~4 밖이거나 TIMEOUT 을 넘기면 실패.
 */
public final class GapJumper {

    /** 점프 위로 치는 속도. */
    private static final double JUMP_UP = 0.46;
    /** 틈 거리(1~3 블록) 별 수평 속도. */
    private static final double[] JUMP_H = { 0.34, 0.42, 0.60 };
    /** 현재 타일 중심에서 이 거리 이내면 점프 가능. */
    private static final double EDGE_NEAR = 0.55;
    /** 점프 전 접근 속도. */
    private static final double APPROACH = 0.15;

    private static final int TIMEOUT = 80;

    private final SpecialZombieEntity z;
    private class_2338 landing;
    private int stepX, stepZ;
    private boolean jumped;
    private boolean success;
    private boolean failed;
    private int ticks;

    public GapJumper(SpecialZombieEntity z) {
        this.z = z;
    }

    /** @param landing 착지 블록 위치. 출발점은 z 의 현재 위치. */
    public void begin(class_2338 landing) {
        this.landing = landing.method_10062();
        this.jumped = false;
        this.success = false;
        this.failed = false;
        this.ticks = 0;
        class_2338 base = z.method_24515();
        int dx = landing.method_10263() - base.method_10263();
        int dz = landing.method_10260() - base.method_10260();
        // 큰 쪽 축 한 방향으로만 (근사)
        if (Math.abs(dx) >= Math.abs(dz)) { stepX = Integer.signum(dx); stepZ = 0; }
        else { stepZ = Integer.signum(dz); stepX = 0; }
        // Manhattan distance. A landing in the mob's own block (0) or more than 4 blocks away
        // fails in begin.
        int gap = Math.abs(dx) + Math.abs(dz);
        if (gap < 1 || gap > 4) {
            // 거리 범위 밖 — 바로 실패
            failed = true;
        }
    }

    public boolean tick(class_3218 w) {
        // A failure set in begin is reported on the first tick.
        if (failed) return true;
        if (success) return true;
        ++ticks;
        if (ticks > TIMEOUT) { failed = true; return true; }

        if (jumped) {
            // 점프 후 — 착지 지점 근처에 접지하면 성공
            if (z.method_24828()) {
                double dx = z.method_23317() - (landing.method_10263() + 0.5);
                double dz = z.method_23321() - (landing.method_10260() + 0.5);
                // A squared distance of 0.90 means about 0.95 blocks from the landing block
                // centre.
                if (dx * dx + dz * dz <= 0.90) { success = true; return true; }
            }
            return false;
        }

        // 현재 타일 중심에서의 거리.
        class_2338 edge = z.method_24515();
        double ex = z.method_23317() - (edge.method_10263() + 0.5);
        double ez = z.method_23321() - (edge.method_10260() + 0.5);
        boolean atEdge = Math.abs(ex) <= EDGE_NEAR && Math.abs(ez) <= EDGE_NEAR;

        // Yaw from the step direction: +Z → 0°, -X → 90°, +X → -90°, -Z → 180°.
        float yaw = (float) Math.toDegrees(Math.atan2(-stepX, stepZ));
        // Body, head and yaw are all set so the mob faces the jump direction.
        z.method_36456(yaw); z.method_5636(yaw); z.method_5847(yaw);
        z.method_5988().method_20248(landing.method_10263() + 0.5, landing.method_10264() + 1.0, landing.method_10260() + 0.5);

        if (atEdge && z.method_24828()) {
            // 점프: 거리별 수평 속도 + JUMP_UP
            int gap = Math.abs(landing.method_10263() - z.method_31477()) + Math.abs(landing.method_10260() - z.method_31479());
            if (gap < 1) gap = 1;
            if (gap > 3) gap = 3;
            z.method_5728(true);
            double h = JUMP_H[gap - 1];
            // Replaces the whole velocity, including 0.46 upward.
            z.method_18800(stepX * h, JUMP_UP, stepZ * h);
            z.field_6037 = true;
            jumped = true;
        } else {
            // 접근 속도(APPROACH)로 앞으로 이동.
            z.method_18800(stepX * APPROACH, z.method_18798().field_1351, stepZ * APPROACH);
            z.field_6037 = true;
        }
        return false;
    }

    public boolean isSuccess() { return success; }
    public String failReason() { return failed ? "틈 건너뛰기 실패(거리 초과 또는 시간 초과)" : ""; }

    /** 착지 가능 여부 (PathBlocks.isWalkable). */
    public static boolean canLandOn(class_3218 w, class_2338 p) {
        return PathBlocks.isWalkable(w, p);
    }
}
