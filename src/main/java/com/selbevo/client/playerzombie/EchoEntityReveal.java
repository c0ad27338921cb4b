package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.PlayerZombieEchoState;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * 반향 파면에 따른 엔티티 드러남 - 파면이 엔티티 거리에 도달하는 순간 드러난다.
 */
public final class EchoEntityReveal {

    private record Pending(int id, float dist, boolean living) {}

    private static final List<Pending> PENDING = new ArrayList<>();
    private static final IntSet REVEALED = new IntOpenHashSet();
    /** 드러난 것 중 살아 있는 엔티티 수 */
    private static int livingRevealed;

    private EchoEntityReveal() {}

    /** 이 엔티티가 드러났는지 - 아무것도 없을 때는 조회를 생략한다 */
    public static boolean isRevealed(int entityId) {
        // These are cheap checks before the hash lookup. Negative ids are never revealed.
        return entityId >= 0 && !REVEALED.isEmpty() && REVEALED.contains(entityId);
    }

    /** 드러난 것 중 살아 있는 엔티티가 있는지 */
    static boolean anyLivingRevealed() {
        return livingRevealed > 0;
    }

    /** 반경 안의 엔티티를 대기 목록에 등록 - origin = 반향 중심 */
    static void collect(class_638 world, class_746 self, class_243 origin) {
        // Each collect starts a new echo and drops all earlier reveals and the living count.
        clear();
        // The query box is a cube, so the distSq check below trims its corners to a sphere of
        // radius 32.5.
        double r = PlayerZombieEchoState.ECHO_RADIUS;
        double radiusSq = r * r;
        class_238 box = new class_238(origin.field_1352 - r, origin.field_1351 - r, origin.field_1350 - r,
                origin.field_1352 + r, origin.field_1351 + r, origin.field_1350 + r);
        for (class_1297 e : world.method_8333(self, box, EchoEntityReveal::eligible)) {
            double distSq = e.method_5707(origin);
            if (distSq <= radiusSq) {
                // Distance and the living flag are captured once here. An entity that moves later
                // is still revealed at its collected distance.
                PENDING.add(new Pending(e.method_5628(), (float) Math.sqrt(distSq), e instanceof class_1309));
            }
        }
    }

    /** 관전자가 아닌 플레이어, 살아 있는 엔티티, 아이템 엔티티만 대상 */
    private static boolean eligible(class_1297 e) {
        if (e instanceof class_1657 p) return !p.method_7325();
        return e instanceof class_1309 || e instanceof class_1542;
    }

    /** 파면 안쪽에 들어온 대기 엔티티를 드러난 것으로 옮긴다 */
    static void advance(double wave) {
        if (PENDING.isEmpty()) return;
        PENDING.removeIf(p -> {
            if (p.dist() <= wave) {
                // add returns false for an id already present, so each entity raises
                // livingRevealed at most once.
                if (REVEALED.add(p.id()) && p.living()) livingRevealed++;
                return true;
            }
            return false;
        });
    }

    /** 대기/드러남 상태 초기화 */
    static void clear() {
        PENDING.clear();
        REVEALED.clear();
        livingRevealed = 0;
    }

}
