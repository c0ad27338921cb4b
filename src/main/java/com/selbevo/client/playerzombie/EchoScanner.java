/*
 * Builds an expanding spherical echo of nearby blocks around the zombie player, spread over client
 * ticks instead of one frame. trigger() resets the shared state, records the origin and the world
 * time used for the 240-tick cooldown, scans the first shell and starts entity reveal in
 * EchoEntityReveal. Each end-of-tick onTick then advances elapsed, scans the next shell up to the
 * wavefront plus a lookahead and moves the entity wave along. When the echo duration runs out or
 * the player stops being a zombie, it clears everything. The static BLOCKS list is read by other
 * classes through blocks(), and an elapsed of -1 means no echo is running.
 */
package com.selbevo.client.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.PlayerZombieEchoState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public final class EchoScanner {
    /**
     * Upper bound on revealed blocks per echo; once reached, capped stops all further shell scans
     * for that echo while the wave timer keeps running.
     */
    private static final int MAX_BLOCKS = 32_000;
    /**
     * Extra radius scanned beyond the wavefront; at elapsed 0 the first shell already reaches 4
     * blocks, or ECHO_RADIUS if that is smaller.
     */
    private static final double SCAN_LOOKAHEAD = 4.0;

    /**
     * One revealed block position plus the distance from the echo origin to the block's centre,
     * which renderers use for fading.
     */
    static final class Revealed {
        final int x;
        final int y;
        final int z;
        final float dist;

        Revealed(int x, int y, int z, float dist) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dist = dist;
        }
    }

    /**
     * Filled shell by shell, cleared on trigger and at the end; shells never overlap, so a block
     * is added at most once per echo.
     */
    private static final List<Revealed> BLOCKS = new ArrayList<>();
    private static int elapsed = -1;
    private static class_243 origin;
    /**
     * Outer radius already scanned; the next shell starts exactly here.
     */
    private static double scannedRadius;
    private static boolean capped;

    private EchoScanner() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(EchoScanner::onTick);
        SelbeVoMod.LOGGER.info("[SelbeVo] 반향정위 스캐너 등록 완료");
    }

    static List<Revealed> blocks() {
        return BLOCKS;
    }

    static int elapsedTicks() {
        return elapsed;
    }

    /**
     * Fractional time for rendering, e.g. elapsed 3 and partialTick 0.25 give 3.25; -1 while idle.
     */
    static float elapsedF(float partialTick) {
        return elapsed < 0 ? -1f : elapsed + partialTick;
    }

    /**
     * Does nothing unless the zombie check passes and both client fields are present; a new
     * trigger discards any running echo. The cooldown is only recorded here, not checked.
     */
    public static void trigger() {
        class_310 client = class_310.method_1551();
        if (!active() || client.field_1724 == null || client.field_1687 == null) return;
        BLOCKS.clear();
        origin = client.field_1724.method_33571();
        scannedRadius = 0;
        capped = false;
        elapsed = 0;
        lastTriggerWorldTime = client.field_1687.method_8510();
        everTriggered = true;
        advanceScan(client.field_1687);
        EchoEntityReveal.collect(client.field_1687, client.field_1724, origin);
    }

    public static long cooldownRemainingTicks() {
        class_310 client = class_310.method_1551();
        if (!everTriggered || client.field_1687 == null) return 0;
        long elapsed = client.field_1687.method_8510() - lastTriggerWorldTime;
        if (elapsed < 0 || elapsed >= 240) return 0;
        // Example: triggered at world time 1000 and queried at 1100 gives 140; before any trigger,
        // with no world, or if time went backwards, the result is 0.
        return class_3532.method_53062(240 - elapsed, 0L, 240L);
    }

    private static long lastTriggerWorldTime;
    private static boolean everTriggered;

    /**
     * Runs only while an echo exists; the entity wave radius is elapsed × ECHO_WAVE_SPEED,
     * matching the block scan's wavefront.
     */
    private static void onTick(class_310 client) {
        if (elapsed < 0) return;
        if (active() && elapsed < PlayerZombieEchoState.ECHO_DURATION_TICKS) {
            elapsed++;
            advanceScan(client.field_1687);
            EchoEntityReveal.advance(elapsed * PlayerZombieEchoState.ECHO_WAVE_SPEED);
            return;
        }
        // Teardown on the tick after the duration is reached or when zombie state is lost.
        BLOCKS.clear();
        EchoEntityReveal.clear();
        elapsed = -1;
        origin = null;
    }

    private static boolean active() {
        return PlayerZombieClientState.isSelfZombie();
    }

    /**
     * Block scanning happens only at stage 0, so at other stages the echo times out with just the
     * entities collected at trigger.
     */
    private static void advanceScan(class_638 world) {
        if (PlayerZombieClientState.selfStage() != 0 || capped || world == null || origin == null
                || scannedRadius >= PlayerZombieEchoState.ECHO_RADIUS) return;
        // Scan slightly ahead of the visible wavefront so blocks are ready before they are reached.
        double eagerRadius = Math.min(elapsed * PlayerZombieEchoState.ECHO_WAVE_SPEED + SCAN_LOOKAHEAD,
                PlayerZombieEchoState.ECHO_RADIUS);
        // Skips zero-thickness shells, e.g. once eagerRadius has been clamped to ECHO_RADIUS.
        if (eagerRadius <= scannedRadius) return;
        scanShell(world, scannedRadius, eagerRadius);
        scannedRadius = eagerRadius;
    }

    // Collects visible, exposed blocks whose centre lies in the shell (rInner, rOuter].
    private static void scanShell(class_638 world, double rInner, double rOuter) {
        // Squared radii let every distance test run without a square root.
        double inner2 = rInner * rInner;
        double outer2 = rOuter * rOuter;
        int d = class_3532.method_15384(rOuter);
        int ox = class_3532.method_15357(origin.field_1352);
        int oy = class_3532.method_15357(origin.field_1351);
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2338.class_2339 nb = new class_2338.class_2339();
        for (int x = ox - d; x <= ox + d; x++) {
            double ddx = x + 0.5 - origin.field_1352;
            double dx2 = ddx * ddx;
            if (dx2 > outer2) continue;
            for (int y = oy - d; y <= oy + d; y++) {
                double ddy = y + 0.5 - origin.field_1351;
                double dxy2 = dx2 + ddy * ddy;
                if (dxy2 > outer2) continue;
                // Narrows z to the sphere's chord at this x,y rather than the whole cube; floor
                // and ceil widen it by up to a block, and the exact test below filters the extra.
                double halfZ = Math.sqrt(outer2 - dxy2);
                int zMin = class_3532.method_15357(origin.field_1350 - halfZ);
                int zMax = class_3532.method_15384(origin.field_1350 + halfZ);
                for (int z = zMin; z <= zMax; z++) {
                    double ddz = z + 0.5 - origin.field_1350;
                    double d2 = dxy2 + ddz * ddz;
                    // The half-open (inner, outer] test is what keeps blocks found by earlier
                    // shells from being added again.
                    if (d2 > outer2 || d2 <= inner2) continue;
                    class_2680 state = world.method_8320(cur.method_10103(x, y, z));
                    if (EchoBlockFilter.echoVisible(world, state, cur) && EchoBlockFilter.exposed(world, nb, x, y, z)) {
                        blocks().add(new Revealed(x, y, z, (float) Math.sqrt(d2)));
                        // Returns mid-shell; the caller still sets scannedRadius, and later calls
                        // stop early on capped.
                        if (blocks().size() >= MAX_BLOCKS) {
                            SelbeVoMod.LOGGER.warn("[SelbeVo] 반향 스캔 캡({}) 도달 — 이후 껍질 스캔 중단", MAX_BLOCKS);
                            capped = true;
                            return;
                        }
                    }
                }
            }
        }
    }
}
