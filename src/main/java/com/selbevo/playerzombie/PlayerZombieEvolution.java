/*
 * Freezes zombie players while their world's swarm is shaking. Each server tick it checks every
 * online player: when freezing should start, it adds a FREEZE_ID modifier to two attributes and
 * records the UUID in RIGID; when it should stop, it removes them. PlayerZombieCombat calls
 * isRigid to block attacks during the freeze. On join, any leftover FREEZE_ID modifiers are
 * removed, and RIGID is emptied on disconnect and server stop.
 */
package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.swarm.SwarmManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

public final class PlayerZombieEvolution {

    private static final class_2960 FREEZE_ID = class_2960.method_60655("selbevo", "evolution_freeze");

    /**
     * Lists the players who currently carry the freeze modifiers; the tick handler keeps it in
     * step with the modifiers.
     */
    private static final Set<UUID> RIGID = new HashSet<>();

    private PlayerZombieEvolution() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PlayerZombieEvolution::tick);
        // Clear any freeze modifier left over from a previous session
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> removeModifiers(handler.field_14140));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                RIGID.remove(handler.field_14140.method_5667()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> RIGID.clear());
        SelbeVoMod.LOGGER.info("[SelbeVo] 진화 경직 동기화 등록 완료");
    }

    public static boolean isRigid(UUID id) {
        return !RIGID.isEmpty() && RIGID.contains(id);
    }

    private static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            boolean should = PlayerZombieManager.isZombie(player)
                    && SwarmManager.get(player.method_51469()).getShakeTicks() > 0;
            // Acts only when the desired state and the recorded state differ, so apply and
            // release, with their chat messages, run once per change rather than every tick.
            boolean rigid = RIGID.contains(player.method_5667());
            if (should && !rigid) {
                apply(player);
            } else if (!should && rigid) {
                release(player);
            }
        }
    }

    private static void apply(class_3222 player) {
        addFreeze(player, class_5134.field_23719);
        addFreeze(player, class_5134.field_23728);
        RIGID.add(player.method_5667());
        player.method_7353(class_2561.method_43471("selbevo.evolution.freeze_start"), true);
        SelbeVoMod.LOGGER.info("[SelbeVo] 진화 경직 시작: {} (340틱 이동/점프/공격 불가)",
                player.method_5477().getString());
    }

    private static void release(class_3222 player) {
        removeModifiers(player);
        RIGID.remove(player.method_5667());
        // Release also covers a player who stopped being a zombie during the freeze; their
        // modifiers are removed but no chat message is sent.
        if (PlayerZombieManager.isZombie(player)) {
            int stage = PlayerZombieManager.stageOf(player);
            player.method_7353(class_2561.method_43469("selbevo.evolution.freeze_end", stage), true);
            SelbeVoMod.LOGGER.info("[SelbeVo] 진화 경직 해제: {} (현재 {}단계)",
                    player.method_5477().getString(), stage);
        } else {
            SelbeVoMod.LOGGER.info("[SelbeVo] 진화 경직 해제(좀비 해제): {}",
                    player.method_5477().getString());
        }
    }

    private static void addFreeze(class_3222 player, class_6880<class_1320> attr) {
        class_1324 inst = player.method_5996(attr);
        // A player without this attribute is skipped without error.
        if (inst == null) {
            return;
        }
        // Removes any modifier with the same id first, so the add never meets an existing
        // FREEZE_ID modifier.
        inst.method_6200(FREEZE_ID);
        inst.method_26835(new class_1322(FREEZE_ID, -1.0,
                class_1322.class_1323.field_6331));
    }

    private static void removeModifiers(class_3222 player) {
        removeFreeze(player, class_5134.field_23719);
        removeFreeze(player, class_5134.field_23728);
    }

    private static void removeFreeze(class_3222 player, class_6880<class_1320> attr) {
        class_1324 inst = player.method_5996(attr);
        if (inst != null) {
            inst.method_6200(FREEZE_ID);
        }
    }
}
