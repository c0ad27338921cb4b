// Stand-in for Fabric API's ClientPlayNetworking: receivers per payload id, and sending to the server
// (through the codec, to the server player this client is connected as).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.Impl.S2C.has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for S2C");
        return HANDLERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().connection();
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        // Fabric API writes the payload to the client's connection; this stub records it and hands
        // it to the server side within this same call.
        class_310.method_1551().sent.add(payload);
        ServerPlayNetworking.receive(player, payload);
    }

    /** Game side: a payload arriving from the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) HANDLERS.get(payload.method_56479().comp_2242());
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        handler.receive(payload, new Context() {
            @Override public class_310 client() { return client; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
