// Stand-in for Minecraft's Uuids (class_4844): the UUID packet codec.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;

public final class class_4844 {
    private class_4844() {}

    public static final class_9139<ByteBuf, UUID> field_48453 = new class_9139<>() {
        @Override public UUID decode(ByteBuf buf) { return new UUID(buf.readLong(), buf.readLong()); }
        @Override public void encode(ByteBuf buf, UUID v) { buf.writeLong(v.getMostSignificantBits()); buf.writeLong(v.getLeastSignificantBits()); }
    };
}
