// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    private WorldRenderEvents() {}

    public static final Event<End> END = EventFactory.createArrayBacked(End.class, hs -> ctx -> { for (End h : hs) h.onEnd(ctx); });

    @FunctionalInterface public interface End { void onEnd(WorldRenderContext context); }
}
