/*
 * Walks a mob to a door-like block and opens it. begin resets state, and each tick call counts
 * toward TIMEOUT. While the block center is farther than REACH_SQ, tick requests a path to it.
 * Once in reach, the mob faces the block, swings, and opens it according to which of three block
 * kinds it is. tick returns true when finished, and isSuccess and failReason give the outcome.
 */
package com.selbevo.pathing;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * 문 열기 행동.
 *
 * 문 블록으로 접근 → REACH_SQ 이내 도달 시 그 블록을 OPEN=true 로 열고 success.
 * 문 종류가 아니면 실패.
 *
 * begin(target) → tick(w) 매 틱. tick 이 true 면 종료, 결과는 isSuccess() / failReason().
 */
public class DoorTool {

    /** Reach. 문 블록 중심까지 이 거리² 이내면 상호작용. */
    static final double REACH_SQ = 4.0;
    /**
     * Every tick call counts here, including the in-reach one, so the interaction must happen by
     * the 200th call after begin; the 201st call fails.
     */
    static final int TIMEOUT = 200;

    private final class_1308 mob;
    private class_2338 target;
    private int ticks;
    private boolean success;
    private boolean failed;
    private String failReason = "";

    public DoorTool(class_1308 mob) {
        this.mob = mob;
    }

    public void begin(class_2338 doorPos) {
        this.target = doorPos.method_10062();
        this.ticks = 0;
        this.success = false;
        this.failed = false;
        this.failReason = "";
    }

    public boolean tick(class_3218 w) {
        if (success || failed) return true;
        ticks++;
        if (ticks > TIMEOUT) {
            failed = true;
            failReason = "문까지 못 감";
            return true;
        }
        class_243 center = class_243.method_24953(target);
        // REACH_SQ 4.0 means within 2 blocks of the block's center.
        if (mob.method_5707(center) > REACH_SQ) {
            if (mob.method_5942().method_6357()) {
                mob.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 1.0);
            }
            return false;
        }
        // reach — 상호작용
        mob.method_5988().method_20248(center.field_1352, center.field_1351, center.field_1350);
        mob.method_6104(class_1268.field_5808);
        class_2680 s = w.method_8320(target);
        class_2248 b = s.method_26204();
        // The first kind is opened through the block's own method with the mob and world. The
        // other two kinds have their property written directly together with a sound.
        if (b instanceof class_2323) {
            if (!((class_2323) b).method_30841(s)) {
                ((class_2323) b).method_10033(mob, w, s, target, true);
            }
            success = true;
            return true;
        } else if (b instanceof class_2349) {
            // Only a block whose OPEN property is false is changed and plays a sound. An already
            // open one still counts as success.
            if (!s.method_11654(class_2741.field_12537)) {
                w.method_8652(target, s.method_11657(class_2741.field_12537, true), 3);
                w.method_8396(null, target, class_3417.field_14766,
                        class_3419.field_15245, 0.3f, 0.6f);
            }
            success = true;
            return true;
        } else if (b instanceof class_2533) {
            if (!s.method_11654(class_2741.field_12537)) {
                w.method_8652(target, s.method_11657(class_2741.field_12537, true), 3);
                w.method_8396(null, target, class_3417.field_14932,
                        class_3419.field_15245, 0.3f, 0.6f);
            }
            success = true;
            return true;
        }
        // Any other block, including air if the door is gone, ends in failure with no retry.
        failed = true;
        failReason = "문이 아님";
        return true;
    }

    public boolean isSuccess() { return success; }
    public String failReason() { return failReason; }
}
