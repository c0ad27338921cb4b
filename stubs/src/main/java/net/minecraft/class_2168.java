// Stand-in for Minecraft's ServerCommandSource (class_2168): the server and world a command runs in,
// its permission level, and where its feedback goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3218 world, int level, Consumer<class_2561> output) {
        this.server = server; this.world = world; this.level = level; this.output = output;
    }

    public MinecraftServer method_9211() { return server; }
    public class_3218 method_9225() { return world; }
    public boolean method_9259(int required) { return level >= required; }
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); }
    public void method_9213(class_2561 error) { output.accept(error); }
}
