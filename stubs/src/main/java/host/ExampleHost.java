// Example host: starts the mod as the loader and the game would. It loads the mods (Loader), starts a
// stand-in server with an overworld of flat stone ground and one op player with a connected client, ticks
// server and client the number of times given as the first argument (default 20), then runs each line of
// standard input as that player's command and prints the feedback.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    private ExampleHost() {}

    public static void main(String[] args) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        Loader.start();
        MinecraftServer server = MinecraftServer.start(new MinecraftServer.Save());
        class_3218 world = server.method_30002();
        world.fill(-32, 63, -32, 32, 63, 32, class_2246.field_10340.method_9564());
        class_3222 player = server.join("Player", UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), 4, true, 0.5, 64, 0.5);
        System.out.println("[Host] Player joined the overworld at " + player.method_24515());
        class_310 client = class_310.method_1551();
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
        System.out.println("[Host] ticked " + ticks + " times (world time " + world.method_8510() + ")");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> /" + line.strip());
            server.command(player, line.strip(), text -> System.out.println(text.getString()));
        }
        server.stop();
        System.out.println("[Host] server stopped");
    }
}
