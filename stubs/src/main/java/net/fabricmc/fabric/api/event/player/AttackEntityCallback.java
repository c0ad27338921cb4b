// Stand-in for Fabric API's AttackEntityCallback (the first result that isn't PASS wins).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.*;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = EventFactory.createArrayBacked(AttackEntityCallback.class, hs -> (p, w, hand, e, hit) -> {
        for (AttackEntityCallback h : hs) { class_1269 r = h.interact(p, w, hand, e, hit); if (r != class_1269.field_5811) return r; }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, class_3966 hitResult);
}
