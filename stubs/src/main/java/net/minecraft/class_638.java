// Stand-in for Minecraft's ClientWorld (class_638): the client's view of its player's server world, in the
// same process (same blocks, same time, same entities, with the local player as itself).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 server;
    class_746 self;

    public class_638(class_3218 server) {
        super(true, server.method_27983(), server.blocks);
        this.server = server;
    }

    @Override public long method_8510() { return server.method_8510(); }
    @Override public long method_8532() { return server.method_8532(); }
    @Override public class_1267 method_8407() { return server.method_8407(); }
    @Override public MinecraftServer method_8503() { return null; }

    @Override protected Iterable<? extends class_1297> entities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : server.entities()) out.add(self != null && e.method_5667().equals(self.method_5667()) ? self : e);
        return out;
    }

    @Override public List<class_742> method_18456() {
        List<class_742> out = new ArrayList<>();
        if (self != null) out.add(self);
        return out;
    }
}
