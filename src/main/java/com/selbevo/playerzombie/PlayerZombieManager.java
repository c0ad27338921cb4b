package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.swarm.SwarmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 플레이어 좀비 모드의 상태 관리 — 모드 on/off와 좀비 플레이어 목록을
 * {@link PlayerZombieState}에 영속 저장한다. 좀비의 단계는 {@link SwarmManager}의
 * 월드 단계를 따른다.
 *
 * <p>모드가 꺼져 있으면 좀비화는 거부된다.
 */
public final class PlayerZombieManager {

    /**
     * This is null between SERVER_STOPPED and the next load. state() loads it lazily on demand.
     */
    private static PlayerZombieState state;

    /** 모드가 켜져 있고 좀비가 한 명 이상인지 캐시한다. refresh()에서만 갱신. */
    private static volatile boolean active = false;

    private PlayerZombieManager() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            state = PlayerZombieState.get(server);
            refresh();
            SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 상태 로드: 모드={}, 좀비 {}명",
                    state.isModeEnabled() ? "켜짐" : "꺼짐(클래식)", state.ids().size());
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            state = null;
            active = false;
        });
    }

    // ── 조회 ──

    /** 모드가 켜져 있고 이 플레이어가 현재 좀비인가? */
    public static boolean isZombie(class_3222 player) {
        // This reads the field directly. It relies on active being false whenever state is null,
        // which refresh and SERVER_STOPPED both guarantee, so the short-circuit avoids a null
        // dereference.
        return active && state.ids().contains(player.method_5667());
    }

    public static boolean isZombie(MinecraftServer server, UUID uuid) {
        return active && state(server).ids().contains(uuid);
    }

    public static boolean isModeEnabled(MinecraftServer server) {
        return state(server).isModeEnabled();
    }

    // ── 변경 ──

    /**
     * 좀비 모드 전체 on/off. 끌 때는 현재 좀비 전원을 자동 해제한다.
     */
    public static void setModeEnabled(MinecraftServer server, boolean on) {
        var zombieState = state(server);
        // An unchanged value returns early, with no clearAll and no log.
        if (zombieState.isModeEnabled() == on) return;
        if (!on) {
            // Zombies are released and the round closed while the mode is still on. The mode flag
            // is switched afterwards.
            int released = clearAll(server);
            SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 모드 꺼짐 → 좀비 {}명 자동 해제", released);
        }
        zombieState.setModeEnabled(on);
        refresh();
        SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 모드: {}", on ? "켜짐" : "꺼짐(클래식)");
    }

    /** 좀비 지정/해제. 모드가 꺼져 있으면 좀비화를 거부한다. 첫 좀비가 생기면 라운드를 시작한다. */
    public static boolean setZombie(class_3222 player, boolean zombie) {
        MinecraftServer server = player.method_51469().method_8503();
        var zombieState = state(server);
        if (zombie) {
            if (!zombieState.isModeEnabled()) {
                SelbeVoMod.LOGGER.info("[SelbeVo] 좀비화 거부(모드 꺼짐): {}", player.method_5477().getString());
                return false;
            }
            // This is captured before the add, so the round starts only on the transition from
            // zero zombies to one.
            boolean wasEmpty = zombieState.ids().isEmpty();
            boolean added = zombieState.addZombie(player.method_5667());
            // Refreshed right after the list changes, so active already reflects the new zombie
            // before the round start reads isZombie or isRoundActive.
            refresh();
            if (added) {
                SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비화: {} (단계 {})", player.method_5477().getString(), stageOf(player));
                if (wasEmpty) {
                    // 첫 좀비 등장 — 라운드 시작
                    RoundEndChecker.onRoundStart(server);
                }
            }
            return added;
        }
        // Release and round shutdown run only if the player was actually in the list. The round
        // ends when the last zombie is removed.
        boolean removed = zombieState.removeZombie(player.method_5667());
        refresh();
        if (removed) {
            release(player);
            SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 해제: {}", player.method_5477().getString());
            if (zombieState.ids().isEmpty()) deactivateRound(server);
        }
        return removed;
    }

    /** 전원 좀비 해제. 해제한 인원 수를 돌려준다. */
    public static int clearAll(MinecraftServer server) {
        var zombieState = state(server);
        // The ids are copied because clearZombies empties the live set. Offline zombies only have
        // their combat record forgotten, since release needs an online player.
        var ids = new ArrayList<>(zombieState.ids());
        for (UUID uuid : ids) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) release(player);
            PlayerZombieCombat.forget(uuid);
        }
        zombieState.clearZombies();
        refresh();
        // 좀비가 0명이 됐으므로 라운드도 닫는다.
        deactivateRound(server);
        // The count includes offline zombies.
        return ids.size();
    }

    /** 좀비가 있고 라운드가 진행 중인가? */
    public static boolean isRoundActive(MinecraftServer server) {
        // When active is false this is false even if the saved round flag is still set.
        return active && PlayerZombieRoundState.get(server).isRoundActive();
    }

    /**
     * 진행 중인 라운드가 있으면 종료한다. 좀비가 0명이 되는 경로(해제
     * {@link #setZombie}, 전원 해제 {@link #clearAll}, 모드 끄기)에서 호출된다.
     */
    private static void deactivateRound(MinecraftServer server) {
        var roundState = PlayerZombieRoundState.get(server);
        if (roundState.isRoundActive()) {
            roundState.endRound();
            SelbeVoMod.LOGGER.info("[SelbeVo] 라운드 비활성화(좀비 전원 해제/목록 0명)");
        }
    }

    // ── 조회 ──

    /** 온라인/오프라인 모두 포함한 전체 좀비 uuid(읽기 전용). */
    public static Set<UUID> zombieIds(MinecraftServer server) {
        // This is a read-only view of the live set, not a snapshot, so it reflects later changes.
        return Collections.unmodifiableSet(state(server).ids());
    }

    /** 플레이어가 있는 월드의 스웜 단계를 승계한다. */
    public static int stageOf(class_3222 player) {
        return SwarmManager.get(player.method_51469()).getStage();
    }

    // ── 내부 ──

    /**
     * 좀비 해제 시 원복 — 물 밖이면 수영 상태를 끄고, 서바이벌/크리에이티브가 아니면
     * 서바이벌로 되돌린 뒤 전투 기록을 지운다.
     */
    private static void release(class_3222 player) {
        if (!player.method_5799()) {
            player.method_5796(false);
        }
        var gameMode = player.field_13974.method_14257();
        if (gameMode != class_1934.field_9215 && gameMode != class_1934.field_9220) {
            player.method_7336(class_1934.field_9215);
        }
        PlayerZombieCombat.forget(player.method_5667());
    }

    private static PlayerZombieState state(MinecraftServer server) {
        if (state == null) {
            // SERVER_STARTED 이전 접근에 대비해 여기서 지연 로드한다.
            state = PlayerZombieState.get(server);
            refresh();
        }
        return state;
    }

    private static void refresh() {
        // active is true only with state loaded, mode on and at least one zombie. The field is
        // volatile, so every thread reads the latest value.
        active = state != null && state.isModeEnabled() && !state.ids().isEmpty();
    }
}
