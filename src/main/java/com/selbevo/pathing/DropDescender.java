package com.selbevo.pathing;

import com.selbevo.entity.SpecialZombieEntity;

import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * 낙하 실행기.
 *
 * 가장자리에서 목표 방향으로 살짝 밀어 중력 낙하로 내려간다.
 * 공중에서는 tick 마다 목표를 바라보고 수평 속도 NUDGE 를 유지, Y 는 MC 낙하에 맡긴다.
 *
 * begin(targetPos) → tick(w) 매 틱 → 접지 + 목표 높이 도달이면 success, TIMEOUT 초과면 실패.
 */
public final class DropDescender {

    /** 공중에서 유지하는 수평 속도(블록/tick). */
    private static final double NUDGE = 0.18;

    /** 최대 하강 시간(ticks). */
    private static final int TIMEOUT = 100;

    private final SpecialZombieEntity z;
    private class_243 target;            // 낙하 목표 위치
    private double dirX, dirZ;
    private double startY;
    private boolean success;
    private boolean failed;
    private int ticks;

    public DropDescender(SpecialZombieEntity z) {
        this.z = z;
    }

    public void begin(class_243 targetPos) {
        this.target = targetPos;
        this.success = false;
        this.failed = false;
        this.ticks = 0;
        // Landing must end more than 0.5 below this starting height.
        this.startY = z.method_23318();
        double dx = targetPos.field_1352 - z.method_23317();
        double dz = targetPos.field_1350 - z.method_23321();
        double len = Math.sqrt(dx * dx + dz * dz);
        // When the target is straight below, the horizontal push is zero and the mob falls
        // straight down.
        if (len < 1e-4) { dirX = 0; dirZ = 0; } else { dirX = dx / len; dirZ = dz / len; }
    }

    public boolean tick(class_3218 w) {
        if (success || failed) return true;
        ticks++;
        // Gives up after 100 ticks whether airborne or stuck.
        if (ticks > TIMEOUT) {
            failed = true;
            return true;
        }
        // 착지 판정 — 접지 + 시작 Y 보다 0.5 넘게 낮음 + Y <= target+1.
        if (z.method_24828() && z.method_23318() < startY - 0.5 && z.method_23318() <= target.field_1351 + 1.0) {
            success = true;
            return true;
        }
        // 공중 중 — 목표를 바라보고 수평 속도 유지. Y 는 MC 낙하에 맡김.
        z.method_5988().method_20248(target.field_1352, target.field_1351, target.field_1350);
        // Horizontal velocity is overwritten each tick at 0.18. Vertical velocity is kept, so
        // gravity keeps acting.
        z.method_18800(dirX * NUDGE, z.method_18798().field_1351, dirZ * NUDGE);
        z.field_6037 = true;
        return false;
    }

    public boolean isSuccess() { return success; }

    public String failReason() {
        return failed ? "하강 실패(시간 초과)" : "";
    }
}
