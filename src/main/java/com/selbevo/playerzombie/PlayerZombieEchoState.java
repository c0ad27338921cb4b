/*
 * Holds the fixed settings for zombie echolocation and short-range passive sight, plus the only
 * changing state: each player's last echo use time. tryUse allows an echo at most once every
 * ECHO_COOLDOWN_TICKS and records the time when it does. The stored times are cleared on
 * disconnect and server stop.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PlayerZombieEchoState {

    public static final double ECHO_RADIUS = 32.5;

    public static final int ECHO_DURATION_TICKS = 100;
    public static final int ECHO_COOLDOWN_TICKS = 240;

    public static final double ECHO_WAVE_SPEED = 1.0;
    public static final double ECHO_MIN_COLLISION_HEIGHT = 0.25;

    public static final float ECHO_VOLUME = 1.2f;

    public static final double PASSIVE_SIGHT_RADIUS = 4.0;

    public static final float PASSIVE_SIGHT_ALPHA = 0.35f;

    public static final int PASSIVE_RESCAN_TICKS = 5;

    public static final float PASSIVE_FOG_START = 1f;
    public static final float PASSIVE_FOG_END = 4.5f;
    public static final boolean USE_FOG_DARKNESS = true;
    public static final boolean ZOMBIE_BLACK_SKY = true;
    public static final boolean PASSIVE_SIGHT_ENABLED = true;
    public static final boolean ECHO_GRAYSCALE_REVEAL = true;

    public static final class_2960 DESATURATE_POST_ID = class_2960.method_60655("selbevo", "desaturate");

    public static final boolean ECHO_WIREFRAME_ENABLED = true;
    /**
     * Tied to ECHO_RADIUS, so it equals 32.5f and follows any change to the radius.
     */
    public static final float ECHO_REVEAL_MAX_END = (float) ECHO_RADIUS;
    public static final int ECHO_REVEAL_RAMP_TICKS = 5;
    public static final float ECHO_WIRE_BAND = 1.5f;
    public static final float ECHO_WIRE_TRAIL = 3.0f;

    /**
     * A missing entry means the player has not used echo since joining or since the server
     * started.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    private PlayerZombieEchoState() {
    }

    public static void register() {
        // Removing the entry on disconnect means a player who rejoins starts with no cooldown.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                LAST_USE.remove(handler.method_32311().method_5667()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> LAST_USE.clear());
        SelbeVoMod.LOGGER.info("[SelbeVo] 반향정위 쿨다운 상태 등록 완료");
    }

    public static boolean tryUse(class_3222 player) {
        long now = player.method_51469().method_8510();
        Long last = LAST_USE.get(player.method_5667());
        // Example: last use at 1000 makes time 1239 fail (239 < 240), while 1240 succeeds. Refused
        // calls don't update the stored time.
        if (last != null && now - last < ECHO_COOLDOWN_TICKS) {
            return false;
        }
        LAST_USE.put(player.method_5667(), now);
        return true;
    }
}
