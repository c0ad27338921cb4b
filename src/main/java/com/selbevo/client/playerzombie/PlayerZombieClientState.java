package com.selbevo.client.playerzombie;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 클라이언트 측 좀비 페르소나 상태 캐시 — 서버가 동기화한 값을 담는다.
 *   - 모드 on/off: 설정 화면이 참조
 *   - 자기 좀비 여부/단계: HUD·신체 사운드 등이 분기에 사용
 *   - 투명화 집합, 좀비 플레이어 집합, 월드 단계/흔들림
 */
public final class PlayerZombieClientState {

    private PlayerZombieClientState() {
    }

    /** 서버가 동기화한 플레이어 좀비 모드 on/off (캐시). 기본값은 꺼짐. */
    private static volatile boolean modeEnabled = false;

    /** 서버가 보낸 자기 좀비 여부. */
    private static volatile boolean selfZombie = false;

    /** 자기 좀비 단계(좀비가 아니면 -1). */
    private static volatile int selfStage = -1;

    /**
     * 투명화 중인 플레이어 UUID. 렌더(읽기)와 패킷 수신(쓰기)이 함께 접근하므로 concurrent Set.
     */
    private static final Set<UUID> STEALTHED = ConcurrentHashMap.newKeySet();

    /** 좀비인 플레이어 UUID 집합 — 서버가 동기화한다. */
    private static final Set<UUID> ZOMBIE_PLAYERS = ConcurrentHashMap.newKeySet();

    /** 월드 좀비화 셰이더 단계 (서버 값 캐시). */
    private static volatile int worldStage = 0;
    /** 카메라 흔들림 잔여 틱. */
    private static volatile int worldShakeTicks = 0;

    /** 좀비 페르소나 모드 on/off(서버 값 캐시). */
    public static boolean isModeEnabled() {
        return modeEnabled;
    }

    /**
     * 자기 좀비 여부 — 서버 플래그가 켜져 있고, 로컬 플레이어가 있으며 관전자가 아닐 때만 참.
     */
    public static boolean isSelfZombie() {
        // The server flag is checked first, so the client lookup only happens for zombies.
        if (!selfZombie) {
            return false;
        }
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // A spectator counts as not a zombie even while the server flag is set. HUD and body
        // sounds stop with it.
        return client.field_1724 != null && !client.field_1724.method_7325();
    }

    /** 자기 좀비 단계(-1 = 좀비가 아님). */
    public static int selfStage() {
        return selfStage;
    }

    // ---- 패킷 핸들러에서 갱신 ----

    static void setModeEnabled(boolean on) {
        modeEnabled = on;
    }

    /**
     * 해당 플레이어가 투명화 중인가 — 렌더 중 자주 호출되므로 집합이 비어 있으면 조회를 건너뛴다.
     */
    public static boolean isStealthed(UUID id) {
        // The isEmpty check is a cheap early exit for the common case where nobody is stealthed.
        return !STEALTHED.isEmpty() && STEALTHED.contains(id);
    }

    static void setSelfStatus(boolean zombie, int stage) {
        selfZombie = zombie;
        selfStage = stage;
    }

    static void setStealth(UUID id, boolean on) {
        if (on) {
            STEALTHED.add(id);
        } else {
            STEALTHED.remove(id);
        }
    }

    // ---- 좀비 렌더·월드 좀비화 ----

    /** 해당 플레이어가 좀비로 보여야 하는가(상시 호출이므로 집합 읽기 한정). */
    public static boolean isZombiePlayer(UUID id) {
        return !ZOMBIE_PLAYERS.isEmpty() && ZOMBIE_PLAYERS.contains(id);
    }

    /** 월드 좀비화 셰이더 단계. */
    public static int worldStage() {
        return worldStage;
    }

    /** 카메라 흔들림 잔여 틱(0=없음). */
    public static int worldShakeTicks() {
        return worldShakeTicks;
    }

    static void setZombieList(java.util.List<UUID> ids) {
        // Replaces the whole set: ids not in the new list are dropped, and duplicates in the list
        // collapse to one entry.
        ZOMBIE_PLAYERS.clear();
        ZOMBIE_PLAYERS.addAll(ids);
    }

    static void setWorldStage(int stage, int shakeTicks) {
        worldStage = stage;
        // A negative shake from the packet becomes 0, so tickShake never counts below zero.
        worldShakeTicks = Math.max(0, shakeTicks);
    }

    /** 매 틱 호출 — 흔들림 감쇠. */
    static void tickShake() {
        // The field is read once into a local so the test and the decrement use the same value.
        // Example: a shake of 3 reaches 0 after three ticks and then stays there.
        int s = worldShakeTicks;
        if (s > 0) {
            worldShakeTicks = s - 1;
        }
    }

    /** 연결 종료 시 모든 상태를 초기화한다. */
    static void reset() {
        modeEnabled = false;
        selfZombie = false;
        selfStage = -1;
        STEALTHED.clear();
        ZOMBIE_PLAYERS.clear();
        worldStage = 0;
        worldShakeTicks = 0;
    }
}
