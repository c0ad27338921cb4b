/*
 * Drives a mob to break one block over successive ticks. begin resets all state, and tick must
 * follow, because target stays null until begin runs. On the first tick, the block is read once:
 * air succeeds at once and negative hardness fails. Later ticks walk the mob toward the block
 * until it is within REACH_SQ. They then advance a progress counter and report a 0–9 stage until
 * the block is destroyed. tick returns true once finished, and isSuccess and failReason report the
 * outcome.
 */
package com.selbevo.pathing;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * 블록 파괴 상태머신.
 *
 * 목표 블록 쪽으로 접근 → REACH_SQ 이내 도착 → 하드니스 비례 시간 동안 진행하며
 * 파괴 stage 증가 + swingHand 애니 → 임계 도달 시 world.breakBlock 으로 실제 파괴.
 *
 * begin(target) → tick(w) 매 틱 호출. tick 이 true 면 종료, 결과는 isSuccess() / failReason().
 */
public class BlockBreaker {

    /** 이 거리² 이내에 들어가면 파괴 진행. */
    static final double REACH_SQ = 9.0;
    /**
     * Only ticks spent out of reach are counted against this limit, so time spent breaking never
     * adds to it.
     */
    static final int TIMEOUT = 200;

    private final class_1308 mob;
    private class_2338 target;
    private boolean inited;

    // 진행 추적
    private int needTicks;
    private int progressTicks;
    private int lastStage = -1;

    private int ticks;
    private boolean success;
    private boolean failed;
    private boolean done;
    private String failReason = "";

    public BlockBreaker(class_1308 mob) {
        this.mob = mob;
    }

    public void begin(class_2338 target) {
        this.target = target.method_10062();
        this.inited = false;
        this.progressTicks = 0;
        this.lastStage = -1;
        this.ticks = 0;
        this.success = false;
        this.failed = false;
        this.done = false;
        this.failReason = "";
    }

    public boolean tick(class_3218 w) {
        if (done || failed || success) return true;
        if (!inited) {
            inited = true;
            lazyInit(w);
        }
        // Checked again because lazyInit may already have ended the job on the first tick.
        if (done || success || failed) return true;
        boolean reached = approach(w);
        if (!reached) return done;
        return breakStep(w);
    }

    private void lazyInit(class_3218 w) {
        class_2680 st = w.method_8320(target);
        if (st.method_26215()) { success = true; done = true; return; }
        // needTicks is hardness times 40, clamped to 10..200. For example, hardness 1.5 gives 60
        // ticks, 0.1 rises to 10, and 10 falls to 200.
        float hard = st.method_26214(w, target);
        if (hard < 0.0f) { failed = true; failReason = "파괴 불가"; done = true; return; }
        // 하드니스 * 40 ticks, 10~200 클램프.
        this.needTicks = (int) Math.max(10, Math.min(200, hard * 40));
    }

    private boolean approach(class_3218 w) {
        class_243 center = class_243.method_24953(target);
        if (mob.method_5707(center) > REACH_SQ) {
            if (++ticks > TIMEOUT) {
                failed = true;
                failReason = "블록까지 못 감";
                w.method_8517(mob.method_5628(), target, -1);
                done = true;
            } else if (mob.method_5942().method_6357()) {
                mob.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 1.0);
            }
            return false;
        }
        return true;
    }

    private boolean breakStep(class_3218 w) {
        class_243 center = class_243.method_24953(target);
        class_2680 s = w.method_8320(target);
        // A block that turned to air during breaking, by any cause, counts as success.
        if (s.method_26215()) {
            success = true;
            done = true;
            w.method_8517(mob.method_5628(), target, -1);
            return true;
        }
        // 진행
        mob.method_5988().method_20248(center.field_1352, center.field_1351, center.field_1350);
        mob.method_6104(class_1268.field_5808);
        progressTicks++;
        // With needTicks 60, progressTicks 30 gives stage 5, and the final tick gives 10, which is
        // clamped to 9. The stage is sent to the world only when it changes.
        int stage = (int) ((progressTicks / (float) needTicks) * 10.0f);
        stage = Math.max(0, Math.min(9, stage));
        if (lastStage != stage) {
            w.method_8517(mob.method_5628(), target, stage);
            lastStage = stage;
        }
        if (progressTicks >= needTicks) {
            // 실파괴 (드롭 켬)
            w.method_8517(mob.method_5628(), target, -1);
            w.method_30093(target, true, mob, 512);
            success = true;
            done = true;
            return true;
        }
        return false;
    }

    public boolean isSuccess() { return success; }
    public String failReason() { return failReason; }
}
