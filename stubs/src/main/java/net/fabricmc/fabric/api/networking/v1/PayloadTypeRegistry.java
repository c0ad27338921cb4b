// Stand-in for Fabric API's PayloadTypeRegistry: payload codecs registered per direction; every payload
// sent is encoded and decoded through its codec over a netty ByteBuf.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends ByteBuf> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    static PayloadTypeRegistry<ByteBuf> playC2S() { return Impl.C2S; }

    static PayloadTypeRegistry<ByteBuf> playS2C() { return Impl.S2C; }

    /**
     * Fabric API keeps its registries internal; Impl, has, ids and roundTrip exist only in this
     * stub.
     */
    final class Impl implements PayloadTypeRegistry<ByteBuf> {
        public static final Impl C2S = new Impl("play C2S");
        public static final Impl S2C = new Impl("play S2C");
        private final String side;
        private final Map<class_2960, class_9139<? super ByteBuf, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

        private Impl(String side) { this.side = side; }

        @Override
        public <T extends class_8710> class_8710.class_9155<? super ByteBuf, T> register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
            if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Packet type " + id + " is already registered!");
            // Fabric API returns a pair holding the id and codec here; this stub builds its result
            // from neither argument.
            return new class_8710.class_9155<>();
        }

        public boolean has(class_8710.class_9154<?> id) { return codecs.containsKey(id.comp_2242()); }

        public java.util.Set<class_2960> ids() { return codecs.keySet(); }

        /** Encodes the payload with its registered codec and decodes a fresh copy from the bytes. */
        @SuppressWarnings("unchecked")
        public <T extends class_8710> T roundTrip(T payload) {
            class_9139<? super ByteBuf, class_8710> codec = (class_9139<? super ByteBuf, class_8710>) codecs.get(payload.method_56479().comp_2242());
            if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().comp_2242() + " is not registered for " + side);
            ByteBuf buf = Unpooled.buffer();
            codec.encode(buf, payload);
            T copy = (T) codec.decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().comp_2242() + " left " + buf.readableBytes() + " bytes unread");
            return copy;
        }
    }
}
