/*
 * Keeps the set of zombie player UUIDs and the zombie-mode flag as saved data, which get fetches
 * from the overworld's storage. Each mutator changes state only when the value actually differs,
 * and then marks the data dirty so the game writes it through method_75. On load, fromNbt rebuilds
 * both fields and skips any list entry that is not a valid UUID.
 */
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
 * 현재 플레이어 좀비 집합과 좀비 모드 ON/OFF를 월드 영속 저장한다.
 *
 * <p>오버월드의 영속 상태 저장소를 써서 디멘전 이동과 서버 재시작 후에도 유지한다. 값이
 * 바뀔 때마다 dirty 처리되어 디스크에 기록된다.
 */
public class PlayerZombieState extends class_18 {

    private static final String ID = "selbevo_playerzombie";
    private static final String KEY_IDS = "zombiePlayers";
    private static final String KEY_MODE = "playerZombieMode";

    private final Set<UUID> zombieIds = new HashSet<>();
    private boolean modeEnabled = false;

    /**
     * Returns the live set rather than a copy, so changes made through it skip the dirty marking
     * that addZombie and removeZombie perform.
     */
    Set<UUID> ids() {
        return zombieIds;
    }

    public boolean isModeEnabled() {
        return modeEnabled;
    }

    /** 좀비 모드 ON/OFF를 설정한다. 값이 바뀔 때만 dirty 처리. */
    public void setModeEnabled(boolean on) {
        if (modeEnabled != on) {
            modeEnabled = on;
            method_80();
        }
    }

    /** @return 새로 추가됐으면 true */
    public boolean addZombie(UUID id) {
        boolean added = zombieIds.add(id);
        if (added) {
            method_80();
        }
        return added;
    }

    /** @return 실제로 제거됐으면 true */
    public boolean removeZombie(UUID id) {
        boolean removed = zombieIds.remove(id);
        if (removed) {
            method_80();
        }
        return removed;
    }

    public void clearZombies() {
        // Clearing an already empty set leaves the data clean, so no needless save is triggered.
        if (!zombieIds.isEmpty()) {
            zombieIds.clear();
            method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (UUID id : zombieIds) {
            // Each UUID is stored in its string form, which fromNbt parses back with
            // UUID.fromString.
            list.add(class_2519.method_23256(id.toString()));
        }
        nbt.method_10566(KEY_IDS, list);
        nbt.method_10556(KEY_MODE, modeEnabled);
        return nbt;
    }

    private static PlayerZombieState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        PlayerZombieState state = new PlayerZombieState();
        state.modeEnabled = nbt.method_10577(KEY_MODE);
        // 8 = 문자열 태그 타입
        class_2499 list = nbt.method_10554(KEY_IDS, 8);
        for (int i = 0; i < list.size(); i++) {
            // A single malformed entry is dropped and the remaining UUIDs still load.
            try {
                state.zombieIds.add(UUID.fromString(list.method_10608(i)));
            } catch (IllegalArgumentException ignored) {
                // 손상된 엔트리 무시
            }
        }
        return state;
    }

    /**
     * Creates a fresh empty state when nothing is saved yet, and otherwise loads through fromNbt.
     */
    private static final class_18.class_8645<PlayerZombieState> TYPE =
            new class_18.class_8645<>(PlayerZombieState::new, PlayerZombieState::fromNbt, null);

    public static PlayerZombieState get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE, ID);
    }
}
