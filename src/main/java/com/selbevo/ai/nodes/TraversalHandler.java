/*
 * Lets a zombie cross a gap or drop down a ledge toward a target, but only when method_6357 on its
 * method_5942 result is true. handle first advances an active GapJumper or DropDescender and then
 * scans. A gap with a walkable landing is preferred and a descent comes next. A failed scan sets a
 * cooldown that counts down only on such stuck calls.
 */
package com.selbevo.ai.nodes;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.pathing.DropDescender;
import com.selbevo.pathing.GapJumper;
import com.selbevo.pathing.PathBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class TraversalHandler {
    private GapJumper jumper;
    private DropDescender descender;
    private int scanCooldown;

    private static final int SCAN_COOLDOWN = 10;
    private static final int MAX_GAP = 3;
    private static final double DESCEND_DROP = 2.0;

    public boolean isBusy() {
        return jumper != null || descender != null;
    }

    public boolean handle(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        if (jumper != null) {
            if (jumper.tick(sw)) jumper = null;
            return true;
        }
        if (descender != null) {
            if (descender.tick(sw)) descender = null;
            return true;
        }

        if (!z.method_5942().method_6357()) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        class_2338 landing = findGapLanding(z, sw, targetPos);
        if (landing != null) {
            jumper = new GapJumper(z);
            jumper.begin(landing);
            SelbeVoMod.LOGGER.info("[SelbeVo] 이동: 틈 점프 시작 landing={}", landing);
            return true;
        }
        if (shouldDescend(z, sw, targetPos)) {
            descender = new DropDescender(z);
            descender.begin(targetPos);
            SelbeVoMod.LOGGER.info("[SelbeVo] 이동: 하강 시작 target=({},{},{})",
                    (int) targetPos.field_1352, (int) targetPos.field_1351, (int) targetPos.field_1350);
            return true;
        }
        scanCooldown = SCAN_COOLDOWN;
        return false;
    }

    /**
     * Reduces the target direction to a one-axis step. The larger horizontal offset wins and ties
     * go to x, so dx = 3, dz = -5 gives {0, -1}. Returns null when the target is almost straight
     * above or below.
     */
    private static int[] cardinalStep(SpecialZombieEntity z, class_243 targetPos) {
        double dx = targetPos.field_1352 - z.method_23317();
        double dz = targetPos.field_1350 - z.method_23321();
        if (Math.abs(dx) < 1.0e-4 && Math.abs(dz) < 1.0e-4) return null;
        if (Math.abs(dx) >= Math.abs(dz)) return new int[]{(int) Math.signum(dx), 0};
        return new int[]{0, (int) Math.signum(dz)};
    }

    private static class_2338 findGapLanding(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        int[] step = cardinalStep(z, targetPos);
        if (step == null) return null;
        int sx = step[0], sz = step[1];
        int feetY = (int) Math.floor(z.method_23318());
        int bx = z.method_31477();
        int bz = z.method_31479();
        class_2338 front = new class_2338(bx + sx, feetY, bz + sz);
        // A gap exists only if the feet-level cell in front is not walkable and method_26215 holds
        // for the block under it.
        if (PathBlocks.isWalkable(sw, front)) return null;
        if (!sw.method_8320(front.method_10074()).method_26215()) return null;
        // Landing candidates lie 2 to MAX_GAP + 1 blocks out on the same level, and the nearest
        // walkable one wins. From block (0, 64, 0) stepping +x, the candidates are (2, 64, 0), (3,
        // 64, 0) and (4, 64, 0).
        for (int d = 2; d <= MAX_GAP + 1; d++) {
            class_2338 cand = new class_2338(bx + sx * d, feetY, bz + sz * d);
            if (PathBlocks.isWalkable(sw, cand)) return cand;
        }
        return null;
    }

    private static boolean shouldDescend(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        // The target must be at least DESCEND_DROP below the feet. At feet Y 70, a target at 68.5
        // is rejected and one at 68 goes on.
        if (targetPos.field_1351 > z.method_23318() - DESCEND_DROP) return false;
        int[] step = cardinalStep(z, targetPos);
        if (step == null) return false;
        int feetY = (int) Math.floor(z.method_23318());
        class_2338 front = new class_2338(z.method_31477() + step[0], feetY, z.method_31479() + step[1]);
        if (PathBlocks.isWalkable(sw, front)) return false;
        return sw.method_8320(front.method_10074()).method_26215();
    }
}
