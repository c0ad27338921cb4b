package com.selbevo.client.playerzombie;

/**
 * 소리 마커가 가리키는 엔티티 중 외곽선으로 표시할 것들의 id 집합.
 * 여기에 오른 마커는 광원 렌더({@link SoundMarkerRenderer})에서 제외된다.
 */
public final class SoundMarkerOutlines {

    private SoundMarkerOutlines() {
    }

    /** 외곽선을 걸어 둔 엔티티 id. */
    private static final it.unimi.dsi.fastutil.ints.IntSet OUTLINED =
            new it.unimi.dsi.fastutil.ints.IntOpenHashSet();

    /** 외곽선이 지정되어 있는 엔티티인가(렌더러가 광원을 그리지 않을 마커 판단에 쓴다). */
    public static boolean isOutlined(int entityId) {
        // Negative ids are never outlined. The empty check skips the lookup when nothing is
        // outlined.
        return entityId >= 0 && !OUTLINED.isEmpty() && OUTLINED.contains(entityId);
    }

    /** 현재 마커들로 집합을 다시 만든다. */
    static void sync(java.util.List<SoundMarkerTracker.Tracked> markers) {
        // Cleared first, so with no world the set stays empty and ids from earlier markers never
        // linger.
        OUTLINED.clear();
        net.minecraft.class_638 world = net.minecraft.class_310.method_1551().field_1687;
        if (world == null) {
            return;
        }
        for (SoundMarkerTracker.Tracked t : markers) {
            // 클라 월드에 존재하는 엔티티만 넣는다.
            if (t.entityId >= 0 && world.method_8469(t.entityId) != null) {
                OUTLINED.add(t.entityId);
            }
        }
    }

    /** 집합을 비운다. */
    static void clear() {
        OUTLINED.clear();
    }
}
