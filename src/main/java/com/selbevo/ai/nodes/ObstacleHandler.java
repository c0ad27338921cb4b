/*
 * Helps a zombie get past a closed door or a solid wall on its way to a target. handle is called
 * once per tick. It first advances whichever DoorTool or BlockBreaker task is in progress.
 * Otherwise it checks the cells just ahead. When they are blocked, it looks for a nearby closed
 * door first and then for a breakable block along the target line, and starts at most one task. A
 * search that finds nothing sets a cooldown before the next scan.
 */
package com.selbevo.ai.nodes;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.pathing.BlockBreaker;
import com.selbevo.pathing.DoorTool;

import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

public final class ObstacleHandler {
    /**
     * At most one of door and breaker is non-null. handle starts a task only when both are null
     * and returns right after starting it. A task's tick returning true clears it.
     */
    private DoorTool door;
    private BlockBreaker breaker;
    /**
     * Counts down only on calls where the zombie is blocked. After a failed scan, the next
     * SCAN_COOLDOWN blocked calls skip searching and the one after that scans again.
     */
    private int scanCooldown;

    private static final double DOOR_SEARCH_RADIUS = 6.0;
    private static final int BREAK_REACH_STEPS = 3;
    private static final int SCAN_COOLDOWN = 10;

    public boolean isBusy() {
        return door != null || breaker != null;
    }

    public boolean handle(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        if (door != null) {
            if (door.tick(sw)) door = null;
            return true;
        }
        if (breaker != null) {
            if (breaker.tick(sw)) breaker = null;
            return true;
        }

        // The zombie is blocked if a closed door is in the feet or head cell one block toward the
        // target, if both of those cells are solid and breakable, or if method_6357 on its
        // method_5942 result is true.
        boolean blocked = closedDoorAhead(z, sw, targetPos)
                || wallAhead(z, sw, targetPos)
                || z.method_5942().method_6357();
        if (!blocked) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        class_2338 doorPos = findClosedDoor(z, sw);
        if (doorPos != null) {
            door = new DoorTool(z);
            door.begin(doorPos);
            SelbeVoMod.LOGGER.info("[SelbeVo] 장애물: 문 열기 시작 pos={}", doorPos);
            return true;
        }
        class_2338 wallPos = findBreakable(z, sw, targetPos);
        if (wallPos != null) {
            breaker = new BlockBreaker(z);
            breaker.begin(wallPos);
            SelbeVoMod.LOGGER.info("[SelbeVo] 장애물: 블록 부수기 시작 pos={}", wallPos);
            return true;
        }
        scanCooldown = SCAN_COOLDOWN;
        return false;
    }

    /**
     * Steps one block from the zombie along the horizontal direction to the target, ignoring
     * height. At (10.5, 64, 10.5) aiming at (20, 64, 10.5), the direction is (9.5, 0) with length
     * 9.5, which gives (11, 64, 10) and (11, 65, 10). Returns null when the target is straight
     * above or below.
     */
    private static class_2338[] aheadFeetHead(SpecialZombieEntity z, class_243 targetPos) {
        class_243 dir = targetPos.method_1020(z.method_19538());
        double len = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        if (len < 0.0001) return null;
        int ax = (int) Math.floor(z.method_23317() + dir.field_1352 / len);
        int az = (int) Math.floor(z.method_23321() + dir.field_1350 / len);
        int feetY = (int) Math.floor(z.method_23318());
        return new class_2338[]{new class_2338(ax, feetY, az), new class_2338(ax, feetY + 1, az)};
    }

    private static boolean closedDoorAhead(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        class_2338[] feetHead = aheadFeetHead(z, targetPos);
        if (feetHead == null) return false;
        return isClosedDoor(sw.method_8320(feetHead[0])) || isClosedDoor(sw.method_8320(feetHead[1]));
    }

    private static boolean wallAhead(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        class_2338[] feetHead = aheadFeetHead(z, targetPos);
        if (feetHead == null) return false;
        return isSolidBreakable(sw, feetHead[0]) && isSolidBreakable(sw, feetHead[1]);
    }

    private static boolean isClosedDoor(class_2680 state) {
        class_2248 block = state.method_26204();
        if (!(block instanceof class_2323) && !(block instanceof class_2349) && !(block instanceof class_2533)) {
            return false;
        }
        // Only instances of the three block classes count, and only when their state has
        // class_2741.field_12537 set to false.
        return state.method_28498(class_2741.field_12537) && !state.method_11654(class_2741.field_12537);
    }

    private static boolean isSolidBreakable(class_3218 sw, class_2338 pos) {
        class_2680 state = sw.method_8320(pos);
        if (state.method_26220(sw, pos).method_1110()) return false;
        if (!state.method_26227().method_15769()) return false;
        if (state.method_26214(sw, pos) < 0f) return false; // 파괴불가
        class_2248 block = state.method_26204();
        // The same three classes are excluded so that a door goes to the door path instead of
        // being broken.
        if (block instanceof class_2323 || block instanceof class_2349 || block instanceof class_2533) return false;
        return true;
    }

    private static class_2338 findClosedDoor(SpecialZombieEntity z, class_3218 sw) {
        // The box grows by DOOR_SEARCH_RADIUS horizontally, but vertically it spans only one block
        // below the feet to two above. The search keeps the closed door nearest the zombie's
        // block, and on a tie the first one found stays.
        class_238 box = z.method_5829().method_1014(DOOR_SEARCH_RADIUS);
        int feetY = (int) Math.floor(z.method_23318());
        int minX = (int) Math.floor(box.field_1323);
        int minZ = (int) Math.floor(box.field_1321);
        int maxX = (int) Math.floor(box.field_1320);
        int maxZ = (int) Math.floor(box.field_1324);
        class_2338 origin = z.method_24515();
        class_2338 nearest = null;
        double best = Double.MAX_VALUE;
        for (class_2338 p : class_2338.method_10094(minX, feetY - 1, minZ, maxX, feetY + 2, maxZ)) {
            if (!isClosedDoor(sw.method_8320(p))) continue;
            double sq = origin.method_40081(p.method_10263(), p.method_10264(), p.method_10260());
            if (sq < best) {
                best = sq;
                nearest = p.method_10062();
            }
        }
        return nearest;
    }

    private static class_2338 findBreakable(SpecialZombieEntity z, class_3218 sw, class_243 targetPos) {
        class_243 dir = targetPos.method_1020(z.method_19538());
        double len = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        if (len < 0.0001) return null;
        int feetY = (int) Math.floor(z.method_23318());
        // Walks up to BREAK_REACH_STEPS blocks along the target line and tests the head cell
        // before the feet cell at each step. Unlike wallAhead, one filled cell is enough.
        for (int step = 1; step <= BREAK_REACH_STEPS; step++) {
            int ax = (int) Math.floor(z.method_23317() + dir.field_1352 / len * step);
            int az = (int) Math.floor(z.method_23321() + dir.field_1350 / len * step);
            class_2338 head = new class_2338(ax, feetY + 1, az);
            if (isSolidBreakable(sw, head)) return head;
            class_2338 feet = new class_2338(ax, feetY, az);
            if (isSolidBreakable(sw, feet)) return feet;
        }
        return null;
    }
}
