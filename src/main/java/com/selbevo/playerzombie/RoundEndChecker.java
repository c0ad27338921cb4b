package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.sense.TargetFinder;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

/**
 * 라운드 종료/시작 판정과 복구.
 *
 * <p>라운드 진행 중에만 {@link #CHECK_INTERVAL_TICKS}틱에 한 번 산 인간 수를 센다. 한 번이라도 인간을
 * 확인한 라운드가 0명이 된 순간 종료. 종료 시:
 * <ol>
 *   <li>특수 좀비 승리 타이틀+공지</li>
 *   <li>좀비 즉시 해제</li>
 *   <li>오프라인 좀비의 복귀를 재접속 시점으로 예약</li>
 * </ol>
 * 라운드 시작은 첫 좀비화 시점에 기록한다. 초코칩 스냅샷은 시작 시점에 살아 있으면 종료의 사망 조건이 된다.
 */
public final class RoundEndChecker {

    private static final int CHECK_INTERVAL_TICKS = 20;

    private static int tickCounter = 0;

    private RoundEndChecker() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(RoundEndChecker::tick);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                onJoin(handler.field_14140, server));
        SelbeVoMod.LOGGER.info("[SelbeVo] 라운드 종료 감시 등록 완료({}틱 주기)", CHECK_INTERVAL_TICKS);
    }

    /**
     * 첫 좀비화 순간 호출 — 라운드 기록 시작 + 초코칩 스냅샷.
     */
    static void onRoundStart(MinecraftServer server) {
        boolean chocochip = anyCompanionAlive(server);
        PlayerZombieRoundState.get(server).startRound(chocochip);
        SelbeVoMod.LOGGER.info("[SelbeVo] 라운드 시작(첫 좀비화) — 초코칩 스냅샷: {}",
                chocochip ? "존재(사망 필요)" : "없음(인간 전멸만 판정)");
    }

    private static void tick(MinecraftServer server) {
        // The counter runs whether or not a round is active, so checks happen every 20th server
        // tick.
        if (++tickCounter < CHECK_INTERVAL_TICKS) {
            return;
        }
        tickCounter = 0;

        // No round active means no counting.
        if (!PlayerZombieManager.isRoundActive(server)) {
            return;
        }

        PlayerZombieRoundState st = PlayerZombieRoundState.get(server);
        int livingHumans = countLivingHumans(server);
        if (livingHumans > 0) {
            // The round can only end after at least one living human has been counted on some
            // check.
            st.markHumanSeen();
            return;
        }

        if (!st.isHumanSeen()) {
            // 한 번도 산 인간을 보지 못한 라운드는 판정 보류
            return;
        }

        // The companion condition applies only if a companion was alive when the round started. A
        // companion that appears later doesn't delay the end.
        if (st.isChocochipInRound() && anyCompanionAlive(server)) {
            // 초코칩이 살아 있는 동안은 라운드 미종결
            return;
        }

        endRound(server, st);
    }

    private static int countLivingHumans(MinecraftServer server) {
        int count = 0;
        // Only online players are counted. If all remaining humans log off, the count drops to 0
        // and the round can end.
        for (class_3222 p : server.method_3760().method_14571()) {
            if (PlayerZombieManager.isZombie(p)) {
                continue;
            }
            class_1934 gameMode = p.field_13974.method_14257();
            // Non-zombie players in any other game mode don't count as living humans.
            if (gameMode == class_1934.field_9215
                    || gameMode == class_1934.field_9216) {
                count++;
            }
        }
        return count;
    }

    /** 어느 월드에든 살아 있는 동반자(초코칩) 엔티티가 있는가. */
    private static boolean anyCompanionAlive(MinecraftServer server) {
        // Scans every entity in every world. It runs at round start, and otherwise only on check
        // ticks with zero humans in a round that had a companion.
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (entity instanceof class_1309 living
                        && living.method_5805()
                        && TargetFinder.isCompanion(entity)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void endRound(MinecraftServer server, PlayerZombieRoundState st) {
        // 오프라인 좀비 명단을 먼저 잡는다(해제 후엔 구분 불가).
        int offline = 0;
        // Must run before clearAll. Afterwards the zombie set is empty and offline zombies can no
        // longer be found.
        for (UUID id : PlayerZombieManager.zombieIds(server)) {
            if (server.method_3760().method_14602(id) == null) {
                st.addPendingRelease(id);
                offline++;
            }
        }

        // 승리 선언 후 즉시 해제
        announce(server);
        int released = PlayerZombieManager.clearAll(server);
        // Marks are cleared together with the zombies so none carry over to the next round.
        PlayerZombieDeath.clearMarks();
        SelbeVoMod.LOGGER.info("[SelbeVo] 라운드 종료 — 특수 좀비 승리. 좀비 {}명 해제(오프라인 복귀 대기 {}명), 모드는 유지",
                released, offline);
    }

    private static void announce(MinecraftServer server) {
        class_2561 title = class_2561.method_43471("selbevo.round.end_title");
        class_2561 subtitle = class_2561.method_43471("selbevo.round.end_subtitle");
        class_2561 chat = class_2561.method_43471("selbevo.round.end_chat");
        for (class_3222 player : server.method_3760().method_14571()) {
            player.field_13987.method_14364(new class_5904(title));
            player.field_13987.method_14364(new class_5903(subtitle));
            player.method_7353(chat, false);
        }
    }

    private static void onJoin(class_3222 player, MinecraftServer server) {
        PlayerZombieRoundState st = PlayerZombieRoundState.get(server);
        // Each pending id is used once, so the release message appears only on the first rejoin
        // after the round ends.
        if (!st.consumePendingRelease(player.method_5667())) {
            return;
        }
        // 관전 모드로 접속했다면 서바이벌 복귀
        if (player.field_13974.method_14257() == class_1934.field_9219) {
            player.method_7336(class_1934.field_9215);
        }
        player.method_7353(class_2561.method_43471("selbevo.round.released"), false);
        SelbeVoMod.LOGGER.info("[SelbeVo] 라운드 종료 후 재접속 복귀: {}", player.method_5477().getString());
    }
}
