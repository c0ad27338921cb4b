// Stand-in for Fabric API's ServerPlayNetworking: receivers per payload id, and sending to a player
// (through the codec; delivered to the player's client when it is connected in this process).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.Impl.C2S.has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for C2S");
        return HANDLERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        // Unlike Fabric API, which writes to the player's connection, this stub encodes and
        // decodes the payload at once, records the copy and hands it to the client within this
        // call.
        class_8710 copy = PayloadTypeRegistry.Impl.S2C.roundTrip(payload);
        player.field_13987.payloads.add(copy);
        class_310.method_1551().receive(player, copy);
    }

    /** Game side: a payload arriving from the player's client. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        T copy = PayloadTypeRegistry.Impl.C2S.roundTrip(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) HANDLERS.get(copy.method_56479().comp_2242());
        if (handler == null) return;
        handler.receive(copy, new Context() {
            @Override public MinecraftServer server() { return player.method_5682(); }
            @Override public class_3222 player() { return player; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();
        class_3222 player();
    }
}
