// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {}

    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, hs -> (h, c) -> { for (Disconnect d : hs) d.onPlayDisconnect(h, c); });

    @FunctionalInterface public interface Disconnect { void onPlayDisconnect(class_634 handler, class_310 client); }
}
