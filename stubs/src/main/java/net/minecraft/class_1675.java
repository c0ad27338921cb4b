// Stand-in for Minecraft's ProjectileUtil (class_1675): the entity ray test.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    /** The entity whose (slightly grown) box the segment start-end crosses first, within maxDistSq of start. */
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistSq) {
        class_3966 best = null;
        double bestSq = maxDistSq;
        for (class_1297 e : entity.method_37908().method_8333(entity, box, predicate)) {
            // A fixed 0.3 margin grows every box here, where the game grows each by that entity's
            // own targeting margin.
            class_238 b = e.method_5829().method_1014(0.3);
            class_243 hit = clip(b, start, end);
            if (hit == null) continue;
            double sq = start.method_1025(hit);
            if (sq < bestSq || best == null && sq <= bestSq) { bestSq = sq; best = new class_3966(e); }
        }
        return best;
    }

    static class_243 clip(class_238 b, class_243 s, class_243 e) {
        double t0 = 0, t1 = 1;
        double[] o = {s.field_1352, s.field_1351, s.field_1350}, d = {e.field_1352 - s.field_1352, e.field_1351 - s.field_1351, e.field_1350 - s.field_1350};
        double[] lo = {b.field_1323, b.field_1322, b.field_1321}, hi = {b.field_1320, b.field_1325, b.field_1324};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) { if (o[i] < lo[i] || o[i] > hi[i]) return null; continue; }
            double a = (lo[i] - o[i]) / d[i], c = (hi[i] - o[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, c));
            t1 = Math.min(t1, Math.max(a, c));
            if (t0 > t1) return null;
        }
        return new class_243(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0);
    }
}
