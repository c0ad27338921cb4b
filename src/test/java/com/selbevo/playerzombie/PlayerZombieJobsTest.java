/*
 * Drives the player-zombie mode end to end through TestHost: players join, payloads are sent from
 * the client or PlayerZombieManager is called directly, ticks are advanced, and then the test
 * checks recorded chat and action-bar text, queued payloads and packets, swarm state and the
 * output of the info command. JUnit makes a new instance for each test, so the field initialisers
 * boot a server on an empty save every time and stop() shuts down whichever server is current. The
 * only state kept between two servers is within one test that restarts on its own save. The
 * helpers got, texts, last and lastOf turn a player's recorded traffic into lists that assertions
 * can index.
 */
package com.selbevo.playerzombie;

import static org.junit.jupiter.api.Assertions.*;

import com.selbevo.TestHost;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModSounds;
import com.selbevo.playerzombie.net.EchoPayloads;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;
import com.selbevo.playerzombie.net.SoundMarkersS2C;
import com.selbevo.playerzombie.net.ZombieRenderPayloads;
import com.selbevo.swarm.EvolutionController;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Player-zombie mode, infection, death, round, limits, melee, abilities, markers, freeze, sync, /selbevo info. */
class PlayerZombieJobsTest {
    /**
     * One save per test instance; start() always passes this same object, so a restart inside a
     * test reloads whatever the previous server persisted to it.
     */
    private final MinecraftServer.Save save = new MinecraftServer.Save();
    /**
     * Field initialisers run in textual order, so save already exists when start() runs here.
     */
    private MinecraftServer server = start();
    /**
     * Read once from the first server and not refreshed when a test reassigns server, so the tests
     * that restart do not use world afterwards.
     */
    private class_3218 world = server.method_30002();

    /**
     * Boots the host before the server, then lays a floor from -40 to -40 through 40 to 40 on the
     * new server's world so the players and mobs the tests place near the origin have ground under
     * them.
     */
    private MinecraftServer start() {
        TestHost.boot();
        MinecraftServer s = MinecraftServer.start(save);
        TestHost.floor(s.method_30002(), -40, -40, 40, 40);
        return s;
    }

    /**
     * Uses the current value of server, so a server created by a restart in the middle of a test
     * is the one stopped.
     */
    @AfterEach
    void stop() { server.stop(); }

    /**
     * Keeps the payloads recorded on the player's connection that are of the given type, in the
     * order they were queued, so a test can pick the first, the second or the last of one kind.
     */
    private static <T> List<T> got(class_3222 p, Class<T> type) {
        return p.field_13987.payloads.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static List<String> texts(List<class_2561> lines) { return lines.stream().map(class_2561::getString).collect(Collectors.toList()); }

    /**
     * Null when nothing was recorded, so a missing message fails the assertEquals instead of
     * throwing on an empty list.
     */
    private static String last(List<class_2561> lines) { return lines.isEmpty() ? null : lines.get(lines.size() - 1).getString(); }

    /**
     * Turns the mode on before converting, and asserts that setZombie returned true so a refused
     * conversion fails at setup; client is passed to TestHost.join, and the ping test passes true
     * because it sends through ClientPlayNetworking.
     */
    private class_3222 zombiePlayer(String name, boolean client) {
        class_3222 p = TestHost.join(server, name, 0, client, 0.5, 64, 0.5);
        PlayerZombieManager.setModeEnabled(server, true);
        assertTrue(PlayerZombieManager.setZombie(p, true));
        return p;
    }

    @Test
    void opTogglesTheModeForEveryoneAndItPersists() {
        class_3222 other = TestHost.join(server, "Other", 0, false, 3.5, 64, 0.5);
        class_3222 op = TestHost.join(server, "Op", 2, true, 0.5, 64, 0.5);
        ClientPlayNetworking.send(new PlayerZombiePayloads.ModeToggleC2S(true));
        assertTrue(PlayerZombieManager.isModeEnabled(server));
        // Index 1 because every player already got one ModeSyncS2C when joining; the broadcast
        // after the toggle is the second.
        assertEquals(new PlayerZombiePayloads.ModeSyncS2C(true), got(other, PlayerZombiePayloads.ModeSyncS2C.class).get(1));
        assertEquals(new PlayerZombiePayloads.ModeSyncS2C(true), got(op, PlayerZombiePayloads.ModeSyncS2C.class).get(1));
        assertEquals("Player-zombie mode is now on.", last(op.chat));

        // A player who joins after the toggle gets exactly one sync, carrying the current state
        // true.
        class_3222 late = TestHost.join(server, "Late", 0, false, 1.5, 64, 0.5);
        assertEquals(List.of(new PlayerZombiePayloads.ModeSyncS2C(true)), got(late, PlayerZombiePayloads.ModeSyncS2C.class));

        // Re-attaching the client makes the next payload come from Other, who has no op level, so
        // the toggle is refused and the mode stays on.
        class_310.method_1551().attach(other);
        ClientPlayNetworking.send(new PlayerZombiePayloads.ModeToggleC2S(false));
        assertEquals("Only operators can change the player-zombie mode.", last(other.chat));
        assertTrue(PlayerZombieManager.isModeEnabled(server));

        // Late is converted before the restart so the reloaded server can be checked for both the
        // saved mode flag and the saved zombie set.
        assertTrue(PlayerZombieManager.setZombie(late, true));
        server.stop();
        server = start();
        assertTrue(PlayerZombieManager.isModeEnabled(server));
        assertEquals(java.util.Set.of(late.method_5667()), PlayerZombieManager.zombieIds(server));

        class_3222 op2 = TestHost.join(server, "Op", 2, true, 0.5, 64, 0.5);
        class_3222 back = TestHost.join(server, "Late", 0, false, 1.5, 64, 0.5);
        // The game mode is set to one value before the mode is turned off, and afterwards it is
        // expected at another, showing that releasing a zombie sets the game mode rather than
        // leaving it.
        back.method_7336(class_1934.field_9216);
        ClientPlayNetworking.send(new PlayerZombiePayloads.ModeToggleC2S(false));
        assertFalse(PlayerZombieManager.isModeEnabled(server));
        assertTrue(PlayerZombieManager.zombieIds(server).isEmpty(), "turning it off releases every zombie");
        assertEquals(class_1934.field_9215, back.field_13974.method_14257());
        assertEquals("Player-zombie mode is now off.", last(op2.chat));
    }

    @Test
    void lethalSwarmHitInfectsAfterASixtyTickSeizure() {
        PlayerZombieManager.setModeEnabled(server, true);
        class_3222 human = TestHost.join(server, "Human", 0, false, 0.5, 64, 0.5);
        // An item goes into a slot before the hit so the conversion can be seen to empty that slot
        // and drop exactly one item entity nearby.
        human.method_5673(class_1304.field_6169, new class_1799(com.selbevo.init.ModBlocks.ZOMBIE_MOLD_ITEM));
        SpecialZombieEntity z = TestHost.zombie(world, 1.5, 64, 0.5);
        // 100 damage from a special zombie would kill; with the mode on the player is expected to
        // stay alive with the value 1, seizing and frozen.
        human.method_64397(world, world.method_48963().method_48812(z), 100f);
        assertTrue(human.method_5805());
        assertEquals(1f, human.method_6032());
        assertTrue(PlayerZombieInfection.isSeizing(human.method_5667()));
        assertEquals(0.0, human.method_45325(class_5134.field_23719), "frozen");
        assertTrue(human.method_6059(class_1294.field_5919));
        // During the seizure other damage is refused and the player's own attack on a pig is
        // refused as well.
        assertFalse(human.method_64397(world, world.method_48963().method_48830(), 5f), "no damage while seizing");
        assertEquals(class_1269.field_5814, human.attack(TestHost.pig(world, 2.5, 2.5)));

        // After 59 ticks the player is still human and the 60th tick converts, so the seizure
        // lasts exactly 60 ticks.
        TestHost.tick(server, 59);
        assertFalse(PlayerZombieManager.isZombie(human));
        TestHost.tick(server, 1);
        assertTrue(PlayerZombieManager.isZombie(human));
        assertEquals(20f, human.method_6032());
        assertTrue(human.method_6118(class_1304.field_6169).method_7960(), "armour dropped");
        assertTrue(world.method_8390(class_1542.class, human.method_5829().method_1014(3), e -> true).size() == 1);
        assertFalse(human.method_6059(class_1294.field_5919));
        assertEquals(0.1, human.method_45325(class_5134.field_23719), 1e-9);
        // Each recorded packet becomes T: or S: plus its text, so a single assertEquals checks
        // both packet kinds, their order and that each was sent once.
        List<String> titles = human.field_13987.packets.stream()
                .map(p -> p instanceof class_5904 t ? "T:" + t.text().getString() : p instanceof class_5903 s ? "S:" + s.text().getString() : "?")
                .collect(Collectors.toList());
        assertEquals(List.of("T:Infected", "S:You have joined the swarm"), titles);
        assertEquals("The infection took you. You are now one of the zombies.", last(human.chat));
    }

    @Test
    void otherKillersModeOffAndCreativeStillKill() {
        class_3222 a = TestHost.join(server, "A", 0, false, 0.5, 64, 0.5);
        SpecialZombieEntity z = TestHost.zombie(world, 1.5, 64, 0.5);
        a.method_64397(world, world.method_48963().method_48812(z), 100f);
        assertFalse(a.method_5805(), "mode off: the human dies");

        PlayerZombieManager.setModeEnabled(server, true);
        class_3222 b = TestHost.join(server, "B", 0, false, 0.5, 64, 0.5);
        b.method_64397(world, world.method_48963().method_48830(), 100f);
        assertFalse(b.method_5805(), "another killer: the human dies");
        class_3222 c = TestHost.join(server, "C", 0, false, 0.5, 64, 0.5);
        c.method_7336(class_1934.field_9220);
        c.method_64397(world, world.method_48963().method_48812(z), 100f);
        assertFalse(c.method_5805(), "creative: the human dies");
    }

    @Test
    void seizingPlayerWhoLeavesIsConvertedOnRejoin() {
        PlayerZombieManager.setModeEnabled(server, true);
        class_3222 human = TestHost.join(server, "Runner", 0, false, 0.5, 64, 0.5);
        human.method_64397(world, world.method_48963().method_48812(TestHost.zombie(world, 1.5, 64, 0.5)), 100f);
        // The player leaves mid-seizure; the 60 ticks pass without putting the offline player in
        // the zombie set, and the conversion happens when the same name joins again.
        server.leave(human);
        TestHost.tick(server, 60);
        assertFalse(PlayerZombieManager.zombieIds(server).contains(human.method_5667()));
        class_3222 back = TestHost.join(server, "Runner", 0, false, 0.5, 64, 0.5);
        assertTrue(PlayerZombieManager.isZombie(back));
        assertEquals("The infection took you. You are now one of the zombies.", last(back.chat));
    }

    @Test
    void deadZombieRespawnsHuman() {
        class_3222 z = zombiePlayer("Dead", false);
        z.method_64397(world, world.method_48963().method_48830(), 100f);
        assertFalse(z.method_5805());
        // The assertions use the object returned by this player-list call, not z.
        class_3222 reborn = server.method_3760().method_14556(z, false);
        assertFalse(PlayerZombieManager.isZombie(reborn));
        assertEquals("You died as a zombie and are human again.", last(reborn.chat));
    }

    @Test
    void roundEndsWhenNoHumanIsLeftAndReleasesEveryone() {
        PlayerZombieManager.setModeEnabled(server, true);
        class_3222 human = TestHost.join(server, "Human", 0, false, 5.5, 64, 0.5);
        class_3222 away = TestHost.join(server, "Away", 0, false, 2.5, 64, 0.5);
        // Away is the first zombie and starts the round, then leaves, so it is offline when the
        // round ends.
        assertTrue(PlayerZombieManager.setZombie(away, true));
        assertTrue(PlayerZombieRoundState.get(server).isRoundActive(), "the first zombie starts a round");
        server.leave(away);
        class_3222 zombie = TestHost.join(server, "Zombie", 0, false, 0.5, 64, 0.5);
        assertTrue(PlayerZombieManager.setZombie(zombie, true));
        // The 20 ticks let the round record that a human was seen; changing that human's game mode
        // afterwards leaves no human, and the next 20 ticks end the round.
        TestHost.tick(server, 20);
        assertTrue(PlayerZombieRoundState.get(server).isHumanSeen());
        human.method_7336(class_1934.field_9219);
        TestHost.tick(server, 20);
        assertFalse(PlayerZombieRoundState.get(server).isRoundActive());
        assertTrue(PlayerZombieManager.zombieIds(server).isEmpty());
        assertTrue(PlayerZombieManager.isModeEnabled(server), "the mode stays on");
        // Both online players get the end-of-round packets and chat line, while Away gets its own
        // message only when it rejoins.
        for (class_3222 p : List.of(human, zombie)) {
            assertTrue(p.field_13987.packets.stream().anyMatch(x -> x instanceof class_5904 t && t.text().getString().equals("The swarm wins")));
            assertTrue(p.field_13987.packets.stream().anyMatch(x -> x instanceof class_5903 t && t.text().getString().equals("No humans are left")));
            assertTrue(texts(p.chat).contains("The round is over: the special zombies win. Every zombie is human again."));
        }
        class_3222 back = TestHost.join(server, "Away", 0, false, 2.5, 64, 0.5);
        assertEquals("The round ended while you were away. You are human again.", last(back.chat));
    }

    @Test
    void zombiesCannotUseItemsOrEntitiesAndBlocksOnlyFromStageThree() {
        class_3222 z = zombiePlayer("Z", false);
        class_3222 human = TestHost.join(server, "H", 0, false, 3.5, 64, 3.5);
        class_2338 pos = new class_2338(2, 64, 2);
        world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
        class_3965 hit = new class_3965(class_243.method_24953(pos), false);
        // At stage 2 the zombie's break attempt fails and the block stays, and block, item and
        // entity use are all refused; from stage 3 block use and breaking work, item use is still
        // refused, and a human is never restricted.
        SwarmManager.get(world).setStage(2);
        assertFalse(z.field_13974.method_14266(pos));
        assertFalse(world.method_8320(pos).method_26215());
        assertEquals(class_1269.field_5814, z.field_13974.method_14262(hit));
        assertEquals(class_1269.field_5814, z.field_13974.method_14256());
        assertEquals(class_1269.field_5814, z.field_13974.useEntity(TestHost.pig(world, 4.5, 4.5)));
        SwarmManager.get(world).setStage(3);
        assertEquals(class_1269.field_5811, z.field_13974.method_14262(hit));
        assertTrue(z.field_13974.method_14266(pos));
        assertEquals(class_1269.field_5814, z.field_13974.method_14256());
        assertEquals(class_1269.field_5811, human.field_13974.method_14256());
        assertEquals(class_1269.field_5811, human.field_13974.useEntity(TestHost.pig(world, 5.5, 5.5)));
    }

    @Test
    void zombieMeleeDealsDifficultyDamageOncePerSecondAndSparesTheSwarm() {
        class_3222 z = zombiePlayer("Biter", false);
        class_3222 other = zombiePlayer("Other", false);
        // Waits 20 ticks so the first attack in the loop is not blocked by the once-per-second
        // cooldown.
        TestHost.tick(server, 20);
        for (class_1267 d : List.of(class_1267.field_5805, class_1267.field_5802, class_1267.field_5807)) {
            world.setDifficulty(d);
            class_1452 pig = TestHost.pig(world, 1.5, 1.5);
            // The pig gets 50 as both maximum and current value, so the damage is 50 minus what is
            // left: 5, 6 and 8 for the three difficulties in list order.
            pig.method_5996(class_5134.field_23716).method_6192(50);
            pig.method_6033(50);
            assertEquals(class_1269.field_5812, z.attack(pig));
            // A second attack on the same tick is refused by the cooldown and adds no damage.
            assertEquals(class_1269.field_5814, z.attack(pig), "cooldown");
            assertEquals(d == class_1267.field_5805 ? 45f : d == class_1267.field_5802 ? 44f : 42f, pig.method_6032());
            // 20 ticks clear the cooldown before the next difficulty.
            TestHost.tick(server, 20);
        }
        // Neither another zombie player nor a special zombie can be hit.
        assertEquals(class_1269.field_5814, z.attack(other));
        assertEquals(class_1269.field_5814, z.attack(TestHost.zombie(world, 2.5, 64, 2.5)));
    }

    @Test
    void pingEncircleStealthAndEcho() {
        class_3222 p = zombiePlayer("Host", true);
        SwarmState swarm = SwarmManager.get(world);
        swarm.setStage(1);
        // The first rotation gives the ping nothing to find; after the pig is placed 10 blocks
        // along x and the second rotation call, the ping locks onto it and starts a hunt.
        p.method_5808(0.5, 64, 0.5, -90f, 0f);
        ClientPlayNetworking.send(PlayerZombiePayloads.PingC2S.INSTANCE);
        assertEquals("No target in sight.", last(p.actionBar));
        class_1452 pig = TestHost.pig(world, 10.5, 0.5);
        p.method_36457(6f);
        ClientPlayNetworking.send(PlayerZombiePayloads.PingC2S.INSTANCE);
        assertTrue(swarm.isHuntActive());
        assertEquals(pig.method_5667(), swarm.getTargetId());

        swarm.setStage(4);
        List<SpecialZombieEntity> pack = new ArrayList<>();
        // Eleven zombies are one short of the twelve the refusal text asks for; the twelfth and
        // encircle phase 2 let the ring form, which resets the phase to 0 and keeps the pig as
        // target.
        for (int i = 0; i < 11; i++) pack.add(TestHost.zombie(world, -5.5 - i, 64, -5.5));
        ClientPlayNetworking.send(PlayerZombiePayloads.EncircleC2S.INSTANCE);
        assertEquals("Not enough of the swarm nearby: 11/12.", last(p.actionBar));
        pack.add(TestHost.zombie(world, -5.5, 64, 5.5));
        swarm.setEncirclePhase(2);
        ClientPlayNetworking.send(PlayerZombiePayloads.EncircleC2S.INSTANCE);
        assertEquals("The swarm forms a ring.", last(p.actionBar));
        assertTrue(swarm.isHostDirected());
        assertEquals(0, swarm.getEncirclePhase());
        assertEquals(pig.method_5667(), swarm.getTargetId());

        // Watcher stands 20 blocks off on both axes to show that stealth changes are synced to
        // other players too.
        class_3222 watcher = TestHost.join(server, "Watcher", 0, false, 20.5, 64, 20.5);
        class_310.method_1551().attach(p);
        ClientPlayNetworking.send(PlayerZombiePayloads.StealthToggleC2S.INSTANCE);
        assertEquals("Stealth on.", last(p.actionBar));
        assertEquals(new PlayerZombiePayloads.StealthSyncS2C(p.method_5667(), true), lastOf(got(watcher, PlayerZombiePayloads.StealthSyncS2C.class)));
        assertTrue(PlayerZombieStealthState.isStealthed(p.method_5667()));
        // One tick applies stealth, and the first zombie of the pack, about 8.5 blocks away, is
        // silent.
        TestHost.tick(server, 1);
        assertTrue(pack.get(0).method_5701(), "silent within 16 blocks of a stealthed player");
        // Dropping to stage 1 turns stealth off on the next tick and syncs the off state to
        // Watcher.
        swarm.setStage(1);
        TestHost.tick(server, 1);
        assertFalse(PlayerZombieStealthState.isStealthed(p.method_5667()), "off below stage 2");
        assertEquals(new PlayerZombiePayloads.StealthSyncS2C(p.method_5667(), false), lastOf(got(watcher, PlayerZombiePayloads.StealthSyncS2C.class)));

        // The pack is removed and recorded sounds are cleared so the echo's sound is the first
        // entry.
        pack.forEach(class_1297::method_31472);
        world.sounds.clear();
        ClientPlayNetworking.send(EchoPayloads.EchoC2S.INSTANCE);
        assertEquals(ModSounds.ZOMBIE_AMBIENT, world.sounds.get(0).sound());
        assertEquals(1, got(p, EchoPayloads.EchoS2C.class).size());
        assertTrue(got(watcher, EchoPayloads.EchoS2C.class).isEmpty());
        // 239 ticks after the first echo it is still recharging, so the second echo is refused and
        // the host still has only one EchoS2C.
        TestHost.tick(server, 239);
        ClientPlayNetworking.send(EchoPayloads.EchoC2S.INSTANCE);
        assertEquals("Echolocation is recharging.", last(p.actionBar));
        assertEquals(1, got(p, EchoPayloads.EchoS2C.class).size());
    }

    private static <T> T lastOf(List<T> list) { return list.get(list.size() - 1); }

    @Test
    void stageZeroZombieHearsMarkersAndItsHuntWindowCountsAFailure() {
        class_3222 p = zombiePlayer("Ear", false);
        class_1452 pig = TestHost.pig(world, 4.5, 0.5);
        // The pig is stepped 0.2 along z on each of 10 ticks so the zombie player within reach
        // receives sound markers for it.
        for (int i = 0; i < 10; i++) {
            pig.method_5814(4.5, 64, 0.5 + i * 0.2);
            TestHost.tick(server, 1);
        }
        List<SoundMarkersS2C> markers = got(p, SoundMarkersS2C.class);
        assertFalse(markers.isEmpty());
        SoundMarkersS2C.Marker m = markers.get(0).markers().get(0);
        assertTrue(m.living());
        assertEquals(pig.method_5628(), m.entityId());
        class_3222 op = TestHost.join(server, "Op", 2, false, 30.5, 64, 30.5);
        List<String> info = new ArrayList<>();
        server.command(op, "selbevo info", t -> info.add(t.getString()));
        // The third line of the info output names Ear, showing that the pig's movement opened a
        // personal hunt window.
        assertTrue(info.get(2).startsWith("사냥(개인 창): Ear 경과="), info.toString());

        // The pig is left at 1 so the bite after the 20-tick cooldown kills it, and the kill
        // closes the window.
        pig.method_6033(1f);
        TestHost.tick(server, 20);
        p.attack(pig);
        info.clear();
        server.command(op, "selbevo info", t -> info.add(t.getString()));
        assertEquals("사냥(개인 창): 없음", info.get(2), "a kill closes the window");

        // Special zombies are removed and a second pig is walked the same way, opening a fresh
        // window.
        world.method_18198(com.selbevo.init.ModEntities.SPECIAL_ZOMBIE, e -> true).forEach(class_1297::method_31472);
        class_1452 pig2 = TestHost.pig(world, -4.5, 0.5);
        for (int i = 0; i < 10; i++) {
            pig2.method_5814(-4.5, 64, 0.5 + i * 0.2);
            TestHost.tick(server, 1);
        }
        // Both time values jump 6000 ticks and one tick follows, so the window runs out with no
        // kill and counts as one hunt failure.
        world.setTime(world.method_8510() + 6000, world.method_8532() + 6000);
        TestHost.tick(server, 1);
        assertEquals(1, SwarmManager.get(world).getHuntFailCount());
    }

    @Test
    void evolutionShakeFreezesZombiePlayers() {
        class_3222 p = zombiePlayer("Frozen", false);
        // One tick in, the player is frozen; 21 ticks in, attacks are refused; after 361 ticks in
        // all the swarm has reached stage 1 and the movement value is back to 0.1.
        EvolutionController.startEvolution(world);
        TestHost.tick(server, 1);
        assertEquals("The swarm is evolving. You cannot move.", last(p.actionBar));
        assertEquals(0.0, p.method_45325(class_5134.field_23719));
        TestHost.tick(server, 20);
        assertEquals(class_1269.field_5814, p.attack(TestHost.pig(world, 1.5, 1.5)));
        TestHost.tick(server, 340);
        assertEquals("The swarm reached stage 1. You can move again.", last(p.actionBar));
        assertEquals(0.1, p.method_45325(class_5134.field_23719), 1e-9);
    }

    @Test
    void statusListAndWorldStageAreSyncedOnChange() {
        class_3222 a = TestHost.join(server, "A", 0, false, 0.5, 64, 0.5);
        TestHost.tick(server, 1);
        // With the mode off, joining plus one tick yields exactly one status payload, with false
        // and -1.
        assertEquals(List.of(new PlayerZombiePayloads.ZombieStatusS2C(false, -1)), got(a, PlayerZombiePayloads.ZombieStatusS2C.class));
        PlayerZombieManager.setModeEnabled(server, true);
        PlayerZombieManager.setZombie(a, true);
        TestHost.tick(server, 1);
        assertEquals(new PlayerZombiePayloads.ZombieStatusS2C(true, 0), lastOf(got(a, PlayerZombiePayloads.ZombieStatusS2C.class)));
        assertEquals(List.of(a.method_5667()), lastOf(got(a, ZombieRenderPayloads.ZombieListS2C.class)).ids());
        assertEquals(new ZombieRenderPayloads.WorldStageS2C(0, 0), lastOf(got(a, ZombieRenderPayloads.WorldStageS2C.class)));
        SwarmManager.get(world).setStage(2);
        // Two ticks after the stage change the status and the world stage both carry 2, and only
        // one more WorldStageS2C was sent, so these syncs go out on change, not on every tick.
        TestHost.tick(server, 2);
        assertEquals(new PlayerZombiePayloads.ZombieStatusS2C(true, 2), lastOf(got(a, PlayerZombiePayloads.ZombieStatusS2C.class)));
        assertEquals(new ZombieRenderPayloads.WorldStageS2C(2, 0), lastOf(got(a, ZombieRenderPayloads.WorldStageS2C.class)));
        assertEquals(2, got(a, ZombieRenderPayloads.WorldStageS2C.class).size());
        class_3222 b = TestHost.join(server, "B", 0, false, 0.5, 64, 0.5);
        // A later joiner's first ZombieListS2C already holds the current zombie set.
        assertEquals(List.of(a.method_5667()), got(b, ZombieRenderPayloads.ZombieListS2C.class).get(0).ids());
    }

    @Test
    void infoCommandIsForOpsOnly() {
        class_3222 op = TestHost.join(server, "Op", 2, false, 0.5, 64, 0.5);
        class_3222 guest = TestHost.join(server, "Guest", 0, false, 0.5, 64, 0.5);
        TestHost.zombie(world, 3.5, 64, 3.5);
        TestHost.tick(server, 1);
        List<String> out = new ArrayList<>();
        server.command(op, "selbevo info", t -> out.add(t.getString()));
        // With one special zombie spawned, the op gets three lines: swarm status reporting one
        // member, no swarm hunt, and no personal window.
        assertEquals(List.of("무리 상태: 단계=0 사냥실패=0/3 흔들림=0틱 멤버=1마리", "사냥(무리): 없음", "사냥(개인 창): 없음"), out);
        out.clear();
        // The guest gets result 0 and the dispatcher's unknown-command text, as if the command did
        // not exist.
        assertEquals(0, server.command(guest, "selbevo info", t -> out.add(t.getString())));
        assertTrue(out.get(0).startsWith("Unknown or incomplete command"));
    }
}
