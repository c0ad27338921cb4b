// Stand-in for Minecraft's PacketCodecs (class_9135): the codecs and the list collector the mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    private class_9135() {}

    public static final class_9139<ByteBuf, Boolean> field_48547 = new class_9139<>() {
        @Override public Boolean decode(ByteBuf buf) { return buf.readBoolean(); }
        @Override public void encode(ByteBuf buf, Boolean v) { buf.writeBoolean(v); }
    };
    public static final class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {
        @Override public Integer decode(ByteBuf buf) { return buf.readInt(); }
        @Override public void encode(ByteBuf buf, Integer v) { buf.writeInt(v); }
    };
    public static final class_9139<ByteBuf, Double> field_48553 = new class_9139<>() {
        @Override public Double decode(ByteBuf buf) { return buf.readDouble(); }
        @Override public void encode(ByteBuf buf, Double v) { buf.writeDouble(v); }
    };

    /** A list of at most maxLength elements: its size, then each element. */
    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_58000(int maxLength) {
        return element -> new class_9139<>() {
            @Override public List<V> decode(B buf) {
                // The count is a plain four-byte int here, where Minecraft writes it as a VarInt,
                // so these bytes do not match the game's wire format.
                int n = buf.readInt();
                if (n > maxLength) throw new IllegalArgumentException(n + " elements exceeded max size of: " + maxLength);
                List<V> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) out.add(element.decode(buf));
                return out;
            }
            @Override public void encode(B buf, List<V> list) {
                if (list.size() > maxLength) throw new IllegalArgumentException(list.size() + " elements exceeded max size of: " + maxLength);
                buf.writeInt(list.size());
                for (V v : list) element.encode(buf, v);
            }
        };
    }
}
