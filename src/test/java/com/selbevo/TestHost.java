package com.selbevo;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModEntities;
import host.Loader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/** Plays the loader and the game for the tests, as the example host does. */
public final class TestHost {
    /** What the mod logged while the loader started it. */
    public static String startLog;

    private TestHost() {}

    public static synchronized void boot() {
        if (startLog == null) startLog = captureLog(Loader::start);
    }

    /** A fresh server on a fresh save, after the mod was started once. */
    public static MinecraftServer server() {
        boot();
        return MinecraftServer.start(new MinecraftServer.Save());
    }

    public static class_3222 join(MinecraftServer server, String name, int level, boolean client, double x, double y, double z) {
        return server.join(name, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), level, client, x, y, z);
    }

    public static void floor(class_3218 world, int x1, int z1, int x2, int z2) {
        world.fill(x1, 63, z1, x2, 63, z2, class_2246.field_10340.method_9564());
    }

    public static SpecialZombieEntity zombie(class_3218 world, double x, double y, double z) {
        SpecialZombieEntity e = ModEntities.SPECIAL_ZOMBIE.method_5883(world, class_3730.field_16459);
        e.method_5808(x, y, z, 0, 0);
        world.method_8649(e);
        return e;
    }

    public static class_1452 pig(class_3218 world, double x, double z) {
        class_1452 pig = class_1299.field_6093.method_5883(world, class_3730.field_16459);
        pig.method_5808(x, 64, z, 0, 0);
        world.method_8649(pig);
        return pig;
    }

    /** Ticks the server and then the client, n times. */
    public static void tick(MinecraftServer server, int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            class_310.method_1551().tick();
        }
    }

    /** What the mod logged while run ran. */
    public static String captureLog(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            System.setErr(err);
        }
        String log = out.toString(StandardCharsets.UTF_8);
        err.print(log);
        return log;
    }
}
