/*
 * Counts SpecialZombieEntity instances that pass the class_1297::method_5805 filter within 32
 * blocks of the player's box, but only for a stage-4 zombie. It re-queries at most every 10 world
 * ticks, e.g. scans at 100 and 110, and returns the cached count in between. In any other state it
 * resets the timer and returns 0, so the next valid call scans at once.
 */
package com.selbevo.client.playerzombie;

import com.selbevo.entity.SpecialZombieEntity;

import net.minecraft.class_1297;
import net.minecraft.class_310;

public final class NearbySwarmCache {
    public static final double RADIUS = 32.0;

    private static final int REFRESH_TICKS = 10;

    private static int cached = 0;

    private static long lastScanTick = -1;

    private NearbySwarmCache() {
    }

    public static int count(class_310 client) {
        if (!PlayerZombieClientState.isSelfZombie()
                || PlayerZombieClientState.selfStage() != 4
                || client.field_1687 == null || client.field_1724 == null) {
            lastScanTick = -1;
            return 0;
        }
        long now = client.field_1687.method_8510();
        if (lastScanTick < 0 || now - lastScanTick >= REFRESH_TICKS) {
            lastScanTick = now;
            cached = client.field_1687.method_8390(SpecialZombieEntity.class,
                    client.field_1724.method_5829().method_1014(RADIUS),
                    class_1297::method_5805).size();
        }
        return cached;
    }

    /**
     * Uses the same threshold of 12 that tryEncircle checks before sending.
     */
    public static boolean encircleReady(class_310 client) {
        return count(client) >= 12;
    }
}
