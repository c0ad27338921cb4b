// Stand-in for Minecraft's MinecraftServer: worlds, players, the command manager, the tick loop and the
// points where Fabric's lifecycle, tick and connection events fire. Saved persistent states live in a
// Save object that a later server can be started on again.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    /** What a world folder keeps between runs: each world's saved persistent states by id. */
    public static final class Save {
        final Map<class_5321<class_1937>, Map<String, class_2487>> states = new HashMap<>();
    }

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_2170 commandManager;
    private int ticks;
    private boolean stopped;

    public MinecraftServer(Save save) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, save.states.computeIfAbsent(class_1937.field_25179, k -> new HashMap<>())));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, save.states.computeIfAbsent(class_1937.field_25180, k -> new HashMap<>())));
        commandManager = new class_2170(class_2170.class_5364.field_25421);
    }

    /** Starts a server on the save: worlds are loaded, then SERVER_STARTED fires. */
    public static MinecraftServer start(Save save) {
        MinecraftServer server = new MinecraftServer(save);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Iterable<class_3218> method_3738() { return new ArrayList<>(worlds.values()); }
    public int method_3780() { return ticks; }

    @Override public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: queued tasks, every world, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        while (!tasks.isEmpty()) tasks.poll().run();
        for (class_3218 w : worlds.values()) w.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** A player joins the overworld at (x, y, z); JOIN fires. With a client, the local client connects first. */
    public class_3222 join(String name, UUID uuid, int permissionLevel, boolean withClient, double x, double y, double z) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, name, uuid, permissionLevel);
        player.method_5808(x, y, z, 0, 0);
        world.method_8649(player);
        playerManager.players.add(player);
        if (withClient) class_310.method_1551().attach(player);
        PacketSender sender = payload -> net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, payload);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, sender, this);
        return player;
    }

    /** A player leaves: DISCONNECT fires, then it is gone from the world and the list. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.players.remove(player);
        player.method_5650(net.minecraft.class_1297.class_5529.field_27002);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) client.detach();
    }

    /** A player says a chat line: CHAT_MESSAGE fires and every player sees it. */
    public void chat(class_3222 sender, String text) {
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new net.minecraft.class_7471(), sender, new net.minecraft.class_2556.class_7602());
        class_2561 line = class_2561.method_43470("<" + sender.method_5477().getString() + "> " + text);
        for (class_3222 p : playerManager.method_14571()) p.chat.add(line);
    }

    /** Runs a command line as the player; feedback goes to the player's chat and to output. */
    public int command(class_3222 player, String line, java.util.function.Consumer<class_2561> output) {
        class_2168 source = new class_2168(this, player.method_51469(), player.permissionLevel(), text -> {
            player.chat.add(text);
            output.accept(text);
        });
        return commandManager.method_44252(source, line);
    }

    /** Stops: SERVER_STOPPING, players leave, states are saved, worlds unload, SERVER_STOPPED. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 p : playerManager.method_14571()) leave(p);
        for (class_3218 w : worlds.values()) w.method_17983().method_125();
        for (class_3218 w : worlds.values()) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, w);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public List<class_3222> players() { return playerManager.method_14571(); }
}
