package com.selbevo.playerzombie;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * 좀비 플레이어 모드의 라운드 상태 — 라운드 진행 여부, 라운드 시작 시 기록된 초코칩
 * 여부, 인간 목격 여부, 해제 대기 목록을 오버월드에 영속 저장한다.
 * {@link PlayerZombieState}(좀비 목록/모드 on-off)와는 별도로 저장된다.
 */
public class PlayerZombieRoundState extends class_18 {

    /**
     * ID and the keys below are the saved names. Renaming them leaves existing saved data unread.
     */
    private static final String ID = "selbevo_playerzombie_round";
    private static final String KEY_ACTIVE = "roundActive";
    private static final String KEY_CHOCOCHIP = "roundChocochip";
    private static final String KEY_HUMAN_SEEN = "roundHumanSeen";

    /** 해제 대기 중인 플레이어 UUID 목록의 키. */
    private static final String KEY_PENDING = "pendingRelease";

    /** 라운드 시작 시 {@link #startRound}로 기록된 초코칩 존재 여부. */
    private boolean chocochipInRound = false;

    /** 이번 라운드에서 인간이 목격됐는가 — 라운드 시작 시 false로 초기화된다. */
    private boolean humanSeen = false;

    private boolean roundActive = false;
    /** 해제 대기 중인 플레이어 UUID. */
    private final Set<UUID> pendingRelease = new HashSet<>();

    public boolean isRoundActive() {
        return roundActive;
    }

    /** 라운드 시작 — 초코칩 여부를 기록하고 인간 목격 여부를 초기화한다. */
    public void startRound(boolean chocochipPresent) {
        // pendingRelease is not cleared here, so pending entries carry over into the next round.
        roundActive = true;
        chocochipInRound = chocochipPresent;
        humanSeen = false;
        method_80();
    }

    /** 진행 중인 라운드를 종료한다. 이미 꺼져 있으면 아무것도 하지 않는다. */
    public void endRound() {
        // method_80 runs only when a value actually changes. Repeated calls don't re-mark the
        // state.
        if (roundActive) {
            roundActive = false;
            method_80();
        }
    }

    public boolean isChocochipInRound() {
        return chocochipInRound;
    }

    public boolean isHumanSeen() {
        return humanSeen;
    }

    /** 인간 목격을 기록한다(라운드당 한 번만 저장 표시). */
    public void markHumanSeen() {
        if (!humanSeen) {
            humanSeen = true;
            method_80();
        }
    }

    /** 해제 대기 목록에 추가한다. */
    public void addPendingRelease(UUID uuid) {
        if (pendingRelease.add(uuid)) method_80();
    }

    /** 해제 대기 목록에 있었으면 제거하고 true를 돌려준다. */
    public boolean consumePendingRelease(UUID uuid) {
        // The isEmpty check skips the set lookup in the common empty case.
        if (!pendingRelease.isEmpty() && pendingRelease.remove(uuid)) {
            method_80();
            return true;
        }
        return false;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        nbt.method_10556(KEY_ACTIVE, roundActive);
        nbt.method_10556(KEY_CHOCOCHIP, chocochipInRound);
        nbt.method_10556(KEY_HUMAN_SEEN, humanSeen);
        class_2499 list = new class_2499();
        // UUIDs are stored as strings and parsed back in fromNbt.
        for (UUID id : pendingRelease) {
            list.add(class_2519.method_23256(id.toString()));
        }
        nbt.method_10566(KEY_PENDING, list);
        return nbt;
    }

    private static PlayerZombieRoundState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        PlayerZombieRoundState state = new PlayerZombieRoundState();
        state.roundActive = nbt.method_10577(KEY_ACTIVE);
        state.chocochipInRound = nbt.method_10577(KEY_CHOCOCHIP);
        state.humanSeen = nbt.method_10577(KEY_HUMAN_SEEN);
        // 8 = 문자열 태그 목록
        class_2499 list = nbt.method_10554(KEY_PENDING, 8);
        // Each malformed entry is skipped on its own, so one bad string doesn't discard the rest
        // of the list.
        for (int i = 0; i < list.size(); i++) {
            try {
                state.pendingRelease.add(UUID.fromString(list.method_10608(i)));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return state;
    }

    private static final class_18.class_8645<PlayerZombieRoundState> TYPE = new class_18.class_8645<>(
            PlayerZombieRoundState::new,
            PlayerZombieRoundState::fromNbt,
            null
    );

    public static PlayerZombieRoundState get(MinecraftServer server) {
        // This is always stored on the server's method_30002 world, so every world shares one
        // round state.
        return server.method_30002().method_17983().method_17924(TYPE, ID);
    }

}
