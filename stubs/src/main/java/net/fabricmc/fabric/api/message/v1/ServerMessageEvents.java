// Stand-in for Fabric API's ServerMessageEvents.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {
    private ServerMessageEvents() {}

    public static final Event<ChatMessage> CHAT_MESSAGE = EventFactory.createArrayBacked(ChatMessage.class,
            hs -> (m, s, p) -> { for (ChatMessage h : hs) h.onChatMessage(m, s, p); });

    @FunctionalInterface public interface ChatMessage { void onChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params); }
}
