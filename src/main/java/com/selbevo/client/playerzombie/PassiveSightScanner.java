/*
 * Keeps a list of exposed, echo-visible blocks within PASSIVE_SIGHT_RADIUS of the player, rebuilt
 * from scratch every PASSIVE_RESCAN_TICKS end ticks while the player is a stage-0 zombie. Outside
 * that state the list is emptied. It reuses EchoScanner.Revealed records, and PassiveSightRenderer
 * reads the list through blocks().
 */
package com.selbevo.client.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.PlayerZombieEchoState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public final class PassiveSightScanner {
    private static final List<EchoScanner.Revealed> BLOCKS = new ArrayList<>();

    private static int cooldown;

    private PassiveSightScanner() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(PassiveSightScanner::onTick);
        SelbeVoMod.LOGGER.info("[SelbeVo] 상시 근접 감각 스캐너 등록 완료");
    }

    static List<EchoScanner.Revealed> blocks() {
        return BLOCKS;
    }

    private static void onTick(class_310 client) {
        if (!active() || client.field_1724 == null || client.field_1687 == null) {
            // Resetting cooldown to 0 makes the first active tick scan immediately, since the
            // pre-decrement gives -1.
            if (!BLOCKS.isEmpty()) BLOCKS.clear();
            cooldown = 0;
            return;
        }
        // Rescan every 5 ticks.
        if (--cooldown > 0) return;
        cooldown = PlayerZombieEchoState.PASSIVE_RESCAN_TICKS;

        BLOCKS.clear();
        scan(client.field_1687, client.field_1724.method_33571());
    }

    private static void scan(class_638 world, class_243 origin) {
        // Walks the whole cube of side 2·reach+1 and keeps cells whose centre lies within the
        // radius; unlike EchoScanner, the z range is not narrowed.
        int reach = class_3532.method_15384(PlayerZombieEchoState.PASSIVE_SIGHT_RADIUS);
        double radiusSq = PlayerZombieEchoState.PASSIVE_SIGHT_RADIUS * PlayerZombieEchoState.PASSIVE_SIGHT_RADIUS;
        int ox = class_3532.method_15357(origin.field_1352);
        int oy = class_3532.method_15357(origin.field_1351);
        int oz = class_3532.method_15357(origin.field_1350);

        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2338.class_2339 nb = new class_2338.class_2339();
        for (int x = ox - reach; x <= ox + reach; x++) {
            for (int y = oy - reach; y <= oy + reach; y++) {
                for (int z = oz - reach; z <= oz + reach; z++) {
                    double dx = x + 0.5 - origin.field_1352;
                    double dy = y + 0.5 - origin.field_1351;
                    double dz = z + 0.5 - origin.field_1350;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    if (distSq > radiusSq) continue;
                    if (EchoBlockFilter.echoVisible(world, world.method_8320(cur.method_10103(x, y, z)), cur)
                            && EchoBlockFilter.exposed(world, nb, x, y, z)) {
                        BLOCKS.add(new EchoScanner.Revealed(x, y, z, (float) Math.sqrt(distSq)));
                    }
                }
            }
        }
    }

    private static boolean active() {
        return PlayerZombieClientState.isSelfZombie()
                && PlayerZombieClientState.selfStage() == 0;
    }
}
