/*
 * Exercises the server side of special zombies in a fresh TestHost world for each test: how they
 * are made and saved, what their tick does with the swarm state, the mold they leave, the cap on
 * active zombies, replication on kills and the one-time outbreak. Tests lay a floor or a pen, join
 * players where a nearby player matters, and advance time with TestHost.tick. They then inspect
 * entities through zombies(), block states and world.particles. The outbreak test replaces the
 * server with one started from a Save, so that it can stop and start again on the same data.
 */
package com.selbevo.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.selbevo.TestHost;
import com.selbevo.init.ModBlocks;
import com.selbevo.init.ModEntities;
import com.selbevo.init.ModItems;
import com.selbevo.outbreak.OutbreakState;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Spawn and origin, per-zombie tick, mold trail, activity cap, replication, outbreak. */
class SwarmWorldJobsTest {
    /**
     * Not final because the outbreak test restarts the server from a Save; stop() then stops
     * whichever server is current.
     */
    private MinecraftServer server = TestHost.server();
    private final class_3218 world = server.method_30002();

    @AfterEach
    void stop() { server.stop(); }

    /**
     * Copies every special zombie in the given world into a new list, so counts taken later do not
     * change as the world changes.
     */
    private List<SpecialZombieEntity> zombies(class_3218 w) { return new ArrayList<>(w.method_18198(ModEntities.SPECIAL_ZOMBIE, z -> true)); }

    @Test
    void spawnEggMakesAnOriginThatKeepsItThroughNbtAndNeverDespawns() {
        TestHost.floor(world, -4, -4, 4, 4);
        // useOn of the spawn egg yields an origin with 150 health and 150 maximum, while a natural
        // spawn gets 35 and is not an origin.
        SpecialZombieEntity origin = (SpecialZombieEntity) ((class_1826) ModItems.SPECIAL_ZOMBIE_SPAWN_EGG).useOn(world, new class_2338(0, 63, 0));
        assertTrue(origin.isOrigin());
        assertEquals(150f, origin.method_6063());
        assertEquals(150f, origin.method_6032());

        SpecialZombieEntity plain = ModEntities.SPECIAL_ZOMBIE.method_47821(world, new class_2338(2, 64, 2), class_3730.field_16462);
        assertFalse(plain.isOrigin());
        assertEquals(35f, plain.method_6032());

        // Writing the origin sets the Origin flag, and reading it into a blank entity restores
        // both the flag and the 150 maximum.
        class_2487 nbt = new class_2487();
        origin.method_5652(nbt);
        assertTrue(nbt.method_10577("Origin"));
        SpecialZombieEntity loaded = ModEntities.SPECIAL_ZOMBIE.method_5883(world, class_3730.field_16459);
        loaded.method_5749(nbt);
        assertTrue(loaded.isOrigin());
        assertEquals(150f, loaded.method_6063());

        // Three ticks pass on peaceful with the only player at 500, 64, 500, about 707 blocks from
        // the pen.
        world.setDifficulty(class_1267.field_5801);
        TestHost.join(server, "Far", 0, false, 500, 64, 500);
        TestHost.tick(server, 3);
        assertTrue(origin.method_5805() && plain.method_5805(), "peaceful and distance never despawn a special zombie");
    }

    @Test
    void tickJoinsTheSwarmMirrorsItAndStopsWhileInactiveOrShaking() {
        TestHost.floor(world, -8, -8, 8, 8);
        // The player stands 5 blocks away; the cap test shows that with no player, no zombie stays
        // active.
        TestHost.join(server, "Near", 0, false, 5.5, 64, 0.5);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        // Marked as an origin so it gives off the aura particles counted below.
        SpecialZombieOrigin.markOrigin(z);
        SwarmState swarm = SwarmManager.get(world);
        swarm.setStage(2);
        TestHost.tick(server, 1);
        assertTrue(swarm.getMembers().contains(z.method_5667()));
        assertEquals(2, z.getStage());
        assertNotNull(z.brain);

        // With the zombie inactive and its brain cleared, a path to 6, 64, 6 and 16 ticks leave
        // the navigation stopped, the brain unset and no particles, not even the aura.
        z.setActive(false);
        z.brain = null;
        z.method_5942().method_6337(6, 64, 6, 1.0);
        world.particles.clear();
        TestHost.tick(server, 16);
        assertTrue(z.method_5942().method_6357(), "an inactive zombie's navigation stops");
        assertNull(z.brain, "an inactive zombie's brain does not run");
        assertTrue(world.particles.isEmpty());

        z.setActive(true);
        // On an active zombie with a 200-tick shake, the navigation still stops and no brain is
        // built, but the aura comes every 8 ticks: 16 / 8 = 2 particles.
        swarm.setShakeTicks(200);
        z.method_5942().method_6337(6, 64, 6, 1.0);
        TestHost.tick(server, 16);
        assertEquals(swarm.getShakeTicks() + 1, z.getShakeTicks(), "mirrored before the swarm counts down");
        assertTrue(z.method_5942().method_6357(), "a shaking swarm stands still");
        assertNull(z.brain);
        assertEquals(2, world.particles.size(), "an origin's aura every 8 ticks");

        // After method_31472 the zombie's UUID is gone from the member set.
        z.method_31472();
        assertFalse(swarm.getMembers().contains(z.method_5667()));
    }

    /** A stone floor at y 63 walled in three blocks high, so that a wandering zombie stays on it. */
    private void pen(int r, class_2680 fill) {
        // With r = 10 the floor runs from -11 to 11; y 64 to 66 is filled with field_10340 across
        // the whole square, then the inner -10 to 10 is refilled with field_10124, leaving a
        // one-block rim as the wall.
        TestHost.floor(world, -r - 1, -r - 1, r + 1, r + 1);
        world.fill(-r - 1, 64, -r - 1, r + 1, 66, r + 1, class_2246.field_10340.method_9564());
        world.fill(-r, 64, -r, r, 66, r, class_2246.field_10124.method_9564());
        // An optional fill replaces the lowest inner layer, y 64, as the water for the waterlog
        // test.
        if (fill != null) world.fill(-r, 64, -r, r, 64, r, fill);
    }

    /** Keeps the zombie moving at 0.1 a tick until mold shows near it (the trail is random), or gives up. */
    private class_2338 walkUntilMold(SpecialZombieEntity z) {
        // Up to 600 ticks, stopping at the first tick on which mold is found; returns null if none
        // appears in that time.
        class_2338 mold = null;
        for (int i = 0; i < 600 && mold == null; i++) {
            z.method_18800(0.1, 0, 0);
            TestHost.tick(server, 1);
            mold = moldNear(z);
        }
        return mold;
    }

    private class_2338 moldNear(SpecialZombieEntity z) {
        // Scans x and z within 3 of the zombie's block and y 62 to 66, returning the first mold
        // block in iteration order.
        for (class_2338 p : class_2338.method_10094(z.method_31477() - 3, 62, z.method_31479() - 3, z.method_31477() + 3, 66, z.method_31479() + 3)) {
            if (world.method_8320(p).method_27852(ModBlocks.ZOMBIE_MOLD)) return p;
        }
        return null;
    }

    @Test
    void movingZombieLeavesMoldThatBoneMealIgnores() {
        pen(10, null);
        TestHost.join(server, "Near", 0, false, 0.5, 64, 8.5);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        class_2338 mold = walkUntilMold(z);
        assertNotNull(mold, "mold placed within reach of the moving zombie");
        class_2680 state = world.method_8320(mold);
        // On dry ground the placed mold has the face flag for field_11033 set, is not waterlogged,
        // and method_9651 reports false for it.
        assertTrue(state.method_11654(class_2429.field_11329.get(class_2350.field_11033)));
        assertFalse(state.method_11654(class_2741.field_12508));
        assertFalse(((class_5777) ModBlocks.ZOMBIE_MOLD).method_9651(world, mold, state), "bone meal never applies");
    }

    @Test
    void moldInWaterIsWaterloggedButNeverInFlowingWater() {
        pen(10, class_2246.field_10382.method_9564());
        TestHost.join(server, "Near", 0, false, 0.5, 65, 8.5);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        class_2338 mold = walkUntilMold(z);
        assertNotNull(mold);
        assertTrue(world.method_8320(mold).method_11654(class_2741.field_12508));

        // The pen is laid again with water at level 1 in the bottom layer, and the zombie goes
        // back to the centre; all 600 ticks then pass without mold.
        pen(10, class_2246.field_10382.method_9564().method_11657(class_2741.field_12538, 1));
        z.method_5814(0.5, 64, 0.5);
        assertNull(walkUntilMold(z), "flowing water is no source to waterlog mold in");
    }

    @Test
    void onlyTheTwoHundredNearestAreActive() {
        // The floor runs to x 410 so that the far zombie at 400.5 stands on it.
        TestHost.floor(world, -2, -2, 410, 2);
        TestHost.join(server, "Near", 0, false, 0.5, 64, 0.5);
        List<SpecialZombieEntity> all = new ArrayList<>();
        // 200 zombies at x 2.5 to 52.25, 0.25 apart, are all nearer than the 201st at 400.5; after
        // 20 ticks exactly those 200 are active.
        for (int i = 0; i < 200; i++) all.add(TestHost.zombie(world, 2.5 + i * 0.25, 64, 0.5));
        SpecialZombieEntity farthest = TestHost.zombie(world, 400.5, 64, 0.5);
        all.add(farthest);
        TestHost.tick(server, 20);
        assertEquals(200, all.stream().filter(SpecialZombieEntity::isActive).count());
        assertFalse(farthest.isActive());

        // With the only player gone, even zombies forced active are switched off within 20 ticks.
        server.leave(server.players().get(0));
        all.forEach(z -> z.setActive(true));
        TestHost.tick(server, 20);
        assertTrue(all.stream().noneMatch(SpecialZombieEntity::isActive), "no player, none active");
    }

    @Test
    void killsBySpecialZombiesOrZombiePlayersReplicateExceptOnPlayers() {
        TestHost.floor(world, -8, -8, 8, 8);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        class_1452 pig = class_1299.field_6093.method_5883(world, class_3730.field_16459);
        // The pig at 3.5, 64, 2.5 takes 100 damage sourced from z; its replica appears at exactly
        // that position and is not an origin.
        pig.method_5808(3.5, 64, 2.5, 45f, 0);
        world.method_8649(pig);
        pig.method_64397(world, world.method_48963().method_48812(z), 100f);
        List<SpecialZombieEntity> now = zombies(world);
        assertEquals(2, now.size());
        SpecialZombieEntity replica = now.stream().filter(e -> e != z).findFirst().orElseThrow();
        assertEquals(new class_243(3.5, 64, 2.5), replica.method_19538());
        assertFalse(replica.isOrigin());

        // A player killed the same way adds no zombie, so the count stays at 2.
        class_3222 victim = TestHost.join(server, "Victim", 0, false, 1.5, 64, 1.5);
        victim.method_64397(world, world.method_48963().method_48812(z), 100f);
        assertFalse(victim.method_5805());
        assertEquals(2, zombies(world).size(), "a player victim makes none");

        // With the mode on, a zombie player beside a pig left at 1 health waits 20 ticks before
        // attacking; the attack must return field_5812 and add a third zombie.
        PlayerZombieManager.setModeEnabled(server, true);
        class_3222 host = TestHost.join(server, "Host", 0, false, -3.5, 64, -3.5);
        assertTrue(PlayerZombieManager.setZombie(host, true));
        class_1452 pig2 = TestHost.pig(world, -4.5, -4.5);
        pig2.method_6033(1f);
        TestHost.tick(server, 20);
        assertEquals(class_1269.field_5812, host.attack(pig2));
        assertEquals(3, zombies(world).size(), "a zombie player's kill replicates too");
    }

    @Test
    void outbreakSpawnsAPackInEachFlatDirectionOnceEvenAfterReload() {
        // The Save lets the same world data survive the stop and both later starts.
        MinecraftServer.Save save = new MinecraftServer.Save();
        server.stop();
        server = MinecraftServer.start(save);
        class_3218 w = server.method_30002();
        TestHost.floor(w, -2, -2, 2, 2);
        // Pads of field_10340 at y 63 lie 152 to 158 blocks out on negative x, positive x and
        // positive z; negative z gets none, so that direction logs its skip line.
        w.fill(-158, 63, -3, -152, 63, 3, class_2246.field_10340.method_9564());
        w.fill(152, 63, -3, 158, 63, 3, class_2246.field_10340.method_9564());
        w.fill(-3, 63, 152, 3, 63, 158, class_2246.field_10340.method_9564());
        TestHost.join(server, "Lone", 0, false, 0.5, 64, 0.5);
        // Time is set two ticks short of 132000 / 12000: the first tick spawns nothing, and the
        // second spawns 9 zombies, 3 of them origins, all at y 64.
        w.setTime(131998, 11998);
        String log = TestHost.captureLog(() -> TestHost.tick(server, 1));
        assertTrue(zombies(w).isEmpty(), "not before dusk");
        log = TestHost.captureLog(() -> TestHost.tick(server, 1));
        List<SpecialZombieEntity> spawned = zombies(w);
        assertEquals(9, spawned.size());
        assertEquals(3, spawned.stream().filter(SpecialZombieEntity::isOrigin).count());
        assertTrue(spawned.stream().allMatch(z -> z.method_23318() == 64.0), "on the flat ground");
        assertTrue(log.contains("발병 방향(dx=0,dz=-1) 평지 없음 — 스킵"), log);
        TestHost.tick(server, 5);
        assertEquals(9, zombies(w).size(), "fires once");

        server.stop();
        // The second start loads the saved outbreak state, so at 132000 / 12000, with the
        // negative-x pad laid again, the outbreak is already marked triggered and spawns nothing.
        server = MinecraftServer.start(save);
        class_3218 again = server.method_30002();
        again.fill(-158, 63, -3, -152, 63, 3, class_2246.field_10340.method_9564());
        TestHost.join(server, "Lone", 0, false, 0.5, 64, 0.5);
        again.setTime(132000, 12000);
        TestHost.tick(server, 2);
        assertTrue(OutbreakState.get(again).isTriggered());
        assertTrue(zombies(again).isEmpty(), "never again after the state is saved and loaded");
    }
}
