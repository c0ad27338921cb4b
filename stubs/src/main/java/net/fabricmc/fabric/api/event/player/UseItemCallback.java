// Stand-in for Fabric API's UseItemCallback (1.21.2+ form; the first result that isn't PASS wins).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.*;

public interface UseItemCallback {
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class, hs -> (p, w, hand) -> {
        for (UseItemCallback h : hs) { class_1269 r = h.interact(p, w, hand); if (r != class_1269.field_5811) return r; }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand);
}
