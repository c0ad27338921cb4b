package com.selbevo.client.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.net.SoundMarkersS2C;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * 서버의 {@link com.selbevo.playerzombie.net.SoundMarkersS2C}를 추적 대상 목록으로 쌓고,
 * 매 틱 부드럽게 보간하며, 오래 관측되지 않은 마커를 페이드아웃시킨다.
 *
 * <p>정책: 들어온 마커가 같은 종류의 추적 중 마커와 충분히 가까우면 그 추적을 갱신하고, 멀면 새
 * 추적을 만든다. 시야(레이캐스트) 판정 없이 들어오는 위치를 신뢰한다.
 */
public final class SoundMarkerTracker {
    /** 마지막 관측 후 이 틱 수까지는 알파 1을 유지한다. */
    private static final int HOLD_TICKS = 10;
    /** 유지 구간 뒤 이 틱 수에 걸쳐 페이드아웃하고, 그 뒤 제거한다. */
    private static final int FADE_TICKS = 100;
    /** 들어온 마커를 기존 추적과 같은 것으로 보는 최대 거리(제곱, 2.5블록). */
    private static final double MATCH_RANGE_SQ = 2.5 * 2.5;
    /** 틱당 표시 위치 보간 비율. */
    private static final double LERP = 0.35;

    public static final class Tracked {
        public double x, y, z;
        public final boolean living;
        /** 생물 마커의 대상 엔티티 id(발광 아웃라인 대상). */
        public int entityId;
        double tx, ty, tz;
        long lastSeen;
        /** 이번 배치에서 이미 매칭됐는지 표시(중복 매칭 방지; 틱 값). */
        long claimedAt;

        Tracked(double x, double y, double z, boolean living, int entityId, long now) {
            this.tx = this.x = x;
            this.ty = this.y = y;
            this.tz = this.z = z;
            this.living = living;
            this.entityId = entityId;
            this.lastSeen = now;
            // A new track counts as claimed in the tick that created it, so no other marker
            // arriving in that same tick can merge into it.
            this.claimedAt = now;
        }

        /** 현재 알파(0~1). 최근 관측이면 1, FADE_TICKS에 걸쳐 0으로 페이드. */
        public float alpha() {
            // tick is the outer static counter, so alpha only changes when onTick runs. For
            // example, age 10 gives 1, age 60 gives 0.5 and age 110 gives 0.
            long age = tick - lastSeen;
            if (age <= HOLD_TICKS) return 1f;
            float t = (age - HOLD_TICKS) / (float) FADE_TICKS;
            return Math.max(0f, 1f - t);
        }
    }

    private static final List<Tracked> MARKERS = new ArrayList<>();
    private static long tick;

    private SoundMarkerTracker() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick());
        SelbeVoMod.LOGGER.info("[SelbeVo] 소리 마커 트래커 등록 완료");
    }

    /** 추적 중인 마커 목록. */
    static List<Tracked> markers() {
        return MARKERS;
    }

    /** 아직 보이는 생물 마커가 하나라도 있는지. */
    static boolean anyLivingAudible() {
        for (Tracked t : MARKERS) if (t.living && t.alpha() > 0f) return true;
        return false;
    }

    /** 한 배치의 마커들을 받아 추적 목록에 병합. */
    public static void accept(List<SoundMarkersS2C.Marker> incoming) {
        if (!active()) return; // 비활성 동안은 목록을 쌓지 않는다

        for (SoundMarkersS2C.Marker m : incoming) {
            Tracked best = null;
            // Starting at the limit and comparing with <= means a track exactly 2.5 blocks away
            // still matches. On equal distances the later track in the list wins.
            double bestD = MATCH_RANGE_SQ;
            for (Tracked t : MARKERS) {
                if (t.living != m.living() || t.claimedAt == tick) continue; // 타입 불일치/이미 사용
                // Distance is measured to the target position, not the smoothed display position,
                // so a track still gliding matches where it is heading.
                double dx = t.tx - m.x(), dy = t.ty - m.y(), dz = t.tz - m.z();
                double d = dx * dx + dy * dy + dz * dz;
                if (d <= bestD) {
                    bestD = d;
                    best = t;
                }
            }
            if (best != null) {
                best.tx = m.x();
                best.ty = m.y();
                best.tz = m.z();
                best.entityId = m.entityId(); // 대상 엔티티 id 갱신
                best.lastSeen = tick;
                best.claimedAt = tick;
            } else {
                MARKERS.add(new Tracked(m.x(), m.y(), m.z(), m.living(), m.entityId(), tick));
            }
        }
        SoundMarkerOutlines.sync(MARKERS); // 발광 아웃라인 갱신
    }

    private static void onTick() {
        tick++;
        if (!active()) {
            // Dropping every track here means a later return to the active state starts from an
            // empty list.
            if (!MARKERS.isEmpty()) MARKERS.clear();
            SoundMarkerOutlines.clear(); // 비활성 → 발광 규칙 정리
            return;
        }
        Iterator<Tracked> it = MARKERS.iterator();
        while (it.hasNext()) {
            Tracked t = it.next();
            // A track is removed once its age exceeds 110 ticks, one tick after its alpha has
            // reached 0.
            if (tick - t.lastSeen > HOLD_TICKS + FADE_TICKS) {
                it.remove();
                continue;
            }
            // Each tick closes 35% of the remaining gap. After 5 ticks about 12% of a jump is
            // left.
            t.x += (t.tx - t.x) * LERP;
            t.y += (t.ty - t.y) * LERP;
            t.z += (t.tz - t.z) * LERP;
        }
        SoundMarkerOutlines.sync(MARKERS); // 제거된 마커의 규칙 정리
    }

    /** 활성 조건: 자신이 좀비이고 단계가 0일 때. */
    private static boolean active() {
        return PlayerZombieClientState.isSelfZombie()
                && PlayerZombieClientState.selfStage() == 0;
    }
}
