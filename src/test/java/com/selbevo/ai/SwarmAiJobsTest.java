/*
 * Runs the swarm behaviour end to end on a fresh test server for each test. Each test places
 * blocks, zombies, pigs and players, then ticks server and client together. It asserts on the
 * noises heard, hunt state, bites, stage changes, block handling, movement across terrain,
 * encirclement phases and the water state. Most checks read the overworld's shared SwarmState or a
 * zombie's own blackboard.
 */
package com.selbevo.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.selbevo.TestHost;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.entity.SpecialZombieOrigin;
import com.selbevo.entity.swim.ZombieSwimMoveControl;
import com.selbevo.init.ModSounds;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.sense.NoiseRegistry;
import com.selbevo.sense.NoiseSource;
import com.selbevo.swarm.EvolutionController;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Noise perception, stage-0 chase and bite, swarm hunt, evolution, obstacles, traversal, encirclement, swimming. */
class SwarmAiJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, world and swarm
     * state, and stop closes that server afterwards.
     */
    private final MinecraftServer server = TestHost.server();
    private final class_3218 world = server.method_30002();
    private final SwarmState swarm = SwarmManager.get(world);

    @AfterEach
    void stop() { server.stop(); }

    private void set(int x, int y, int z, class_2248 block) { world.method_8652(new class_2338(x, y, z), block.method_9564(), 3); }

    /** Stone all around (x, z) two blocks high, so the zombie standing there stays put. */
    private void cage(int x, int z) {
        // Only the four side neighbours are filled, at heights 64 and 65; the diagonals stay open.
        for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) for (int y = 64; y <= 65; y++) set(x + d[0], y, z + d[1], class_2246.field_10340);
    }

    /**
     * Keeps every audible noise, duplicates included, for checks about presence rather than the
     * nearest source.
     */
    private List<NoiseSource.Type> heard(class_243 at) {
        return NoiseRegistry.audibleAt(world, at).stream().map(NoiseSource::type).collect(Collectors.toList());
    }

    @Test
    void membersHearMoversBreaksChatItemsAndHitsButNotWaterOrTheSwarm() {
        TestHost.floor(world, -30, -30, 30, 30);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        cage(0, 0);
        // The player stands 6 blocks along x from the caged zombie. That is inside the 8-block
        // walking radius but outside the 4-block chat and 1-block radii checked below.
        class_3222 p = TestHost.join(server, "Walker", 0, false, 6.5, 64, 0.5);
        TestHost.tick(server, 1);
        class_243 ear = z.method_19538();
        assertTrue(heard(ear).isEmpty(), "standing still is silent");
        // Each move is a small step along z, and the tick after it is what makes the noise.
        p.method_5814(6.5, 64, 0.7);
        TestHost.tick(server, 1);
        NoiseSource walk = NoiseRegistry.nearestAudible(world, ear);
        assertEquals(NoiseSource.Type.PLAYER, walk.type());
        assertEquals(8.0, walk.radius());
        // With the flag set here, the same kind of step carries 16. With the flag set next, the
        // radius drops to 1, which cannot reach the zombie 6 blocks away, though the noise is
        // still found at the player's own position.
        p.method_5728(true);
        p.method_5814(6.5, 64, 0.9);
        TestHost.tick(server, 1);
        assertEquals(16.0, NoiseRegistry.nearestAudible(world, ear).radius());
        p.method_5728(false);
        p.method_5660(true);
        p.method_5814(6.5, 64, 1.1);
        TestHost.tick(server, 1);
        assertNull(NoiseRegistry.nearestAudible(world, ear), "a sneaker is heard only within 1");
        assertEquals(1.0, NoiseRegistry.nearestAudible(world, p.method_19538()).radius());
        p.method_5660(false);
        TestHost.tick(server, 1);

        // The broken block at (10, 63, 10) is about 13.4 blocks from the ear, inside the 16-block
        // break radius, and is gone after the 20 ticks below.
        p.field_13974.method_14266(new class_2338(10, 63, 10));
        NoiseSource brk = NoiseRegistry.nearestAudible(world, ear);
        assertEquals(NoiseSource.Type.BLOCK_BREAK, brk.type());
        assertEquals(16.0, brk.radius());
        TestHost.tick(server, 20);
        assertNull(NoiseRegistry.nearestAudible(world, ear), "a break is heard for 20 ticks");
        // Chat makes a 4-block noise, so it is checked at the player, since the zombie is out of
        // range.
        server.chat(p, "hello");
        assertEquals(NoiseSource.Type.CHAT, NoiseRegistry.nearestAudible(world, p.method_19538()).type());
        assertEquals(4.0, NoiseRegistry.nearestAudible(world, p.method_19538()).radius());
        TestHost.tick(server, 20);

        class_1542 item = new class_1542(world, 3.5, 67, 3.5, new class_1799(com.selbevo.init.ModBlocks.ZOMBIE_MOLD_ITEM));
        world.method_8649(item);
        // Ticks one at a time, for at most 20 ticks, until the item dropped from y 67 lands and
        // its noise shows up.
        for (int i = 0; i < 20 && !heard(ear).contains(NoiseSource.Type.ITEM_LAND); i++) TestHost.tick(server, 1);
        assertTrue(heard(ear).contains(NoiseSource.Type.ITEM_LAND));
        item.method_31472();
        TestHost.tick(server, 20);

        // Damaging the zombie itself makes a MOB noise at its position, and the 40 ticks after it
        // are waited out before the water check.
        z.method_64397(world, world.method_48963().method_48802(p), 1f);
        assertEquals(NoiseSource.Type.MOB, NoiseRegistry.nearestAudible(world, ear).type(), "a hit on a special zombie");
        TestHost.tick(server, 40);

        // Water at y 64 over x 5 to 8 and z -1 to 2 covers both of the player's steps, and it is
        // cleared to air afterwards.
        world.fill(5, 64, -1, 8, 64, 2, class_2246.field_10382.method_9564());
        p.method_5814(6.5, 64, 1.3);
        TestHost.tick(server, 1);
        p.method_5814(6.5, 64, 1.5);
        TestHost.tick(server, 1);
        assertNull(NoiseRegistry.nearestAudible(world, ear), "a source in water is not heard");
        world.fill(5, 64, -1, 8, 64, 2, class_2246.field_10124.method_9564());

        // With a second zombie close by and the player turned zombie, five 0.3-block steps must
        // produce no noise at the ear.
        SpecialZombieEntity other = TestHost.zombie(world, 4.5, 64, 4.5);
        PlayerZombieManager.setModeEnabled(server, true);
        PlayerZombieManager.setZombie(p, true);
        for (int i = 0; i < 5; i++) {
            p.method_5814(6.5, 64, 2 + i * 0.3);
            TestHost.tick(server, 1);
        }
        assertTrue(heard(ear).isEmpty(), "special zombies and zombie players are never heard: " + heard(ear));
    }

    @Test
    void stageZeroChasesTheNearestNoiseAndBites() {
        TestHost.floor(world, -30, -30, 30, 30);
        TestHost.join(server, "Far", 0, false, 25.5, 64, 25.5).method_7336(class_1934.field_9220);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        // The pig, 3 blocks along x, is jiggled by 0.1 each tick so it keeps making noise, and its
        // health is raised to 100 so it survives many bites.
        class_1452 pig = TestHost.pig(world, 3.5, 0.5);
        pig.method_5996(class_5134.field_23716).method_6192(100);
        pig.method_6033(100);
        world.setTime(100, 100);
        List<Float> health = new ArrayList<>();
        boolean looked = false;
        for (int i = 0; i < 80; i++) {
            pig.method_5814(3.5 + (i % 2) * 0.1, 64, 0.5);
            class_243 from = z.method_19538();
            class_243 target = z.getBlackboard().getSoundTarget();
            TestHost.tick(server, 1);
            // Runs only on the first tick that starts with a sound target. Yaw is atan2(dz, dx) in
            // degrees minus 90, so a target straight along +x, like this pig, gives -90.
            if (target != null && !looked) {
                looked = true;
                assertEquals(Math.toDegrees(Math.atan2(target.field_1350 - from.field_1350, target.field_1352 - from.field_1352)) - 90, z.method_5791(), 1e-3,
                        "it turns its head toward what it hunts");
            }
            // Only changes in health are recorded, giving one entry per bite. At least four
            // entries, each 6 below the last, means repeated 6-damage bites within the 80 ticks.
            if (health.isEmpty() || health.get(health.size() - 1) != pig.method_6032()) health.add(pig.method_6032());
        }
        assertTrue(swarm.isStage0HuntActive());
        assertTrue(z.getBlackboard().isHuntActive());
        assertTrue(health.size() >= 4, "a bite every 20 ticks: " + health);
        for (int i = 1; i < health.size(); i++) assertEquals(6f, health.get(i - 1) - health.get(i), 1e-4, health.toString());

        // At 6 health the next 6-damage bite kills the pig.
        pig.method_6033(6f);
        for (int i = 0; i < 40 && pig.method_5805(); i++) {
            pig.method_5814(3.5 + (i % 2) * 0.1, 64, 0.5);
            TestHost.tick(server, 1);
        }
        assertFalse(pig.method_5805());
        assertFalse(swarm.isStage0HuntActive(), "a killing bite clears both hunts");
        assertFalse(z.getBlackboard().isHuntActive());

        // The other special zombies are removed so only z can bite the second pig. Hard difficulty
        // and the origin mark then set up the 10-damage bite.
        world.method_18198(com.selbevo.init.ModEntities.SPECIAL_ZOMBIE, e -> e != z).forEach(class_1297::method_31472);
        world.setDifficulty(class_1267.field_5807);
        SpecialZombieOrigin.markOrigin(z);
        class_1452 pig2 = TestHost.pig(world, z.method_23317() + 1.5, z.method_23321());
        pig2.method_5996(class_5134.field_23716).method_6192(100);
        pig2.method_6033(100);
        // Stops at the first bite or after 25 ticks; that one bite must take the pig from 100 to
        // 90.
        for (int i = 0; i < 25 && pig2.method_6032() == 100; i++) {
            pig2.method_5814(z.method_23317() + 1.5 + (i % 2) * 0.1, 64, z.method_23321());
            TestHost.tick(server, 1);
        }
        assertEquals(90f, pig2.method_6032(), "an origin bites 10 on hard");

        pig2.method_31472();
        class_243 still = z.method_19538();
        // With the pig gone and nothing to hear, the zombie must end more than one block from
        // where it stood after 200 ticks.
        TestHost.tick(server, 200);
        assertTrue(z.method_5707(still) > 1, "with nothing to hear it wanders");
    }

    @Test
    void swarmHuntsTheNearestTargetPrefersPlayersAndTimesOut() {
        TestHost.floor(world, -40, -40, 40, 40);
        swarm.setStage(1);
        TestHost.join(server, "Watch", 0, false, 30.5, 64, 30.5).method_7336(class_1934.field_9220);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        class_1452 pig = TestHost.pig(world, 10.5, 0.5);
        // At stage 1 the pig 10 blocks away becomes the swarm's hunt target within 8 ticks.
        TestHost.tick(server, 8);
        assertTrue(swarm.isHuntActive());
        assertEquals(pig.method_5667(), swarm.getTargetId());
        // A player 10 blocks the other way replaces the pig as the target within one tick.
        class_3222 p = TestHost.join(server, "Prey", 0, false, -10.5, 64, 0.5);
        TestHost.tick(server, 1);
        assertEquals(p.method_5667(), swarm.getTargetId(), "a player in range takes over from a mob");
        p.method_5814(-12.5, 64, 0.5);
        TestHost.tick(server, 1);
        // The last known position is the player's exact position after the move, not a block
        // position.
        assertEquals(new class_243(-12.5, 64, 0.5), swarm.getLastKnownPos());
        double before = z.method_5858(p);
        TestHost.tick(server, 20);
        assertTrue(z.method_5858(p) < before, "members go to the last known position");

        // Moving both clocks 6000 ticks ahead ages the running hunt by 6000 ticks, and the next
        // tick counts that as one failure.
        world.setTime(world.method_8510() + 6000, world.method_8532() + 6000);
        TestHost.tick(server, 1);
        assertEquals(1, swarm.getHuntFailCount(), "a hunt that runs 6000 ticks is a failure");

        // Members keep closing in after the timeout, and the player must die within 200 ticks.
        for (int i = 0; i < 200 && p.method_5805(); i++) TestHost.tick(server, 1);
        assertFalse(p.method_5805(), "members bite within 2 blocks");
        TestHost.tick(server, 1);
        assertTrue(swarm.getTargetId() == null || !swarm.getTargetId().equals(p.method_5667()), "a dead target ends the hunt");
        assertEquals(1, swarm.getHuntFailCount(), "without a failure");
    }

    @Test
    void stageOneWalksTowardBreakNoisesWithoutBiting() {
        TestHost.floor(world, -30, -30, 30, 30);
        swarm.setStage(1);
        class_3222 builder = TestHost.join(server, "Builder", 0, false, 10.5, 64, 0.5);
        builder.method_7336(class_1934.field_9220);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        TestHost.tick(server, 1);
        // The break at (8, 63, 0) sets the zombie's navigation goal to that block's centre, x 8.5.
        // Over the next 18 ticks, the player 2 blocks beyond it keeps full health (20).
        builder.field_13974.method_14266(new class_2338(8, 63, 0));
        TestHost.tick(server, 1);
        assertNotNull(z.method_5942().goal());
        assertEquals(8.5, z.method_5942().goal().field_1352, 1e-9);
        TestHost.tick(server, 18);
        assertEquals(20f, builder.method_6032());
    }

    @Test
    void threeFailuresShakeAndRaiseTheStageOnceEachUpToFour() {
        TestHost.floor(world, -10, -10, 10, 10);
        TestHost.join(server, "Near", 0, false, 5.5, 64, 0.5).method_7336(class_1934.field_9220);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        TestHost.tick(server, 1);
        // Three failures start a 340-tick counter and reset the failure count at once. The stage
        // rises at tick 300, not 299, and the counter reaches 0 after a further 40 ticks.
        for (int i = 0; i < 3; i++) EvolutionController.recordHuntFailure(world, "x");
        assertEquals(340, swarm.getShakeTicks());
        assertEquals(0, swarm.getHuntFailCount());
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == ModSounds.ZOMBIE_SCREAM));
        TestHost.tick(server, 299);
        assertEquals(0, swarm.getStage());
        TestHost.tick(server, 1);
        assertEquals(1, swarm.getStage());
        assertEquals(1, z.getStage(), "loaded members take the new stage");
        TestHost.tick(server, 40);
        assertEquals(0, swarm.getShakeTicks());

        swarm.startStage0Hunt(world.method_8510());
        swarm.setStage(0);
        world.setTime(world.method_8510() + 6000, world.method_8532() + 6000);
        TestHost.tick(server, 1);
        assertEquals(1, swarm.getHuntFailCount(), "a stage-0 hunt of 6000 ticks is a failure");

        swarm.setStage(4);
        for (int i = 0; i < 3; i++) EvolutionController.recordHuntFailure(world, "x");
        assertEquals(1, swarm.getHuntFailCount(), "stage 4 ignores failures");
        assertEquals(0, swarm.getShakeTicks());
    }

    /** A corridor along x at z = 0 with stone walls, floor at y 63, and a survival player at its far end. */
    private SpecialZombieEntity corridor(int length) {
        // The walls at z = -1 and z = 1, three blocks high, leave a one-block lane along z = 0.
        // Anything placed in that lane blocks the way to the player.
        world.fill(-3, 63, -1, length, 63, 1, class_2246.field_10340.method_9564());
        world.fill(-3, 64, -1, length, 66, -1, class_2246.field_10340.method_9564());
        world.fill(-3, 64, 1, length, 66, 1, class_2246.field_10340.method_9564());
        swarm.setStage(3);
        TestHost.join(server, "Prey", 0, false, length - 1.5, 64, 0.5);
        return TestHost.zombie(world, 0.5, 64, 0.5);
    }

    @Test
    void stageThreeOpensDoorsAndGates() {
        corridor(14);
        set(5, 64, 0, class_2246.field_10149);
        set(5, 65, 0, class_2246.field_10149);
        // Waits up to 100 ticks for the door's open property. The gate at x 9 gets up to 150,
        // since the zombie must first reach it.
        for (int i = 0; i < 100 && !world.method_8320(new class_2338(5, 64, 0)).method_11654(class_2741.field_12537); i++) TestHost.tick(server, 1);
        assertTrue(world.method_8320(new class_2338(5, 64, 0)).method_11654(class_2741.field_12537), "the door was opened");
        set(9, 64, 0, class_2246.field_10188);
        set(9, 65, 0, class_2246.field_10188);
        for (int i = 0; i < 150 && !world.method_8320(new class_2338(9, 64, 0)).method_11654(class_2741.field_12537); i++) TestHost.tick(server, 1);
        assertTrue(world.method_8320(new class_2338(9, 64, 0)).method_11654(class_2741.field_12537), "and the gate");
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14766));
    }

    @Test
    void stageThreeBreaksATwoHighWallButNotBedrock() {
        corridor(14);
        set(5, 64, 0, class_2246.field_10340);
        set(5, 65, 0, class_2246.field_10340);
        set(9, 64, 0, class_2246.field_9987);
        set(9, 65, 0, class_2246.field_9987);
        int ticks = 0;
        // The head-height block at y 65 must break first, within 400 ticks, and stay listed in the
        // world's breaking info. The feet block at y 64 follows within 200 more ticks.
        while (ticks < 400 && !world.method_8320(new class_2338(5, 65, 0)).method_26215()) { TestHost.tick(server, 1); ticks++; }
        assertTrue(world.method_8320(new class_2338(5, 65, 0)).method_26215(), "the head block broke");
        assertTrue(world.breakingInfo.containsKey(new class_2338(5, 65, 0)));
        TestHost.tick(server, 200);
        assertTrue(world.method_8320(new class_2338(5, 64, 0)).method_26215(), "then the feet block");
        // Bedrock at x 9 must still stand after 300 further ticks.
        TestHost.tick(server, 300);
        assertEquals(class_2246.field_9987, world.method_8320(new class_2338(9, 64, 0)).method_26204(), "bedrock stays");
    }

    @Test
    void stageThreeJumpsAGap() {
        // The floor stops at x 5 and starts again at x 8, leaving a two-block gap with nothing
        // under it.
        world.fill(-3, 63, -1, 5, 63, 1, class_2246.field_10340.method_9564());
        world.fill(8, 63, -1, 20, 63, 1, class_2246.field_10340.method_9564());
        swarm.setStage(3);
        TestHost.join(server, "Prey", 0, false, 16.5, 64, 0.5);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 64, 0.5);
        for (int i = 0; i < 200 && z.method_23317() < 8; i++) TestHost.tick(server, 1);
        // A zombie in the gap would drop below y 63.99, so reaching x 8 at floor height means it
        // crossed the gap.
        assertTrue(z.method_23317() >= 8 && z.method_23318() >= 63.99, "across the gap at " + z.method_19538());
    }

    @Test
    void stageThreeDropsToAGoalBelow() {
        // The zombie starts on a platform six blocks above the floor, with the player out along x.
        // It must end standing exactly on the floor at y 64.
        world.fill(-3, 69, -1, 3, 69, 1, class_2246.field_10340.method_9564());
        world.fill(-3, 63, -1, 20, 63, 1, class_2246.field_10340.method_9564());
        swarm.setStage(3);
        TestHost.join(server, "Prey", 0, false, 10.5, 64, 0.5);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 70, 0.5);
        for (int i = 0; i < 200 && z.method_23318() > 64; i++) TestHost.tick(server, 1);
        assertEquals(64.0, z.method_23318(), 1e-6);
    }

    @Test
    void stageFourRingsFormsHoldsAndCloses() {
        TestHost.floor(world, -30, -30, 30, 30);
        swarm.setStage(4);
        class_3222 p = TestHost.join(server, "Prey", 0, false, 0.5, 64, 0.5);
        // Seventeen zombies are spaced 2π/17 apart on a circle of radius 8 around the player.
        for (int i = 0; i < 17; i++) {
            double a = i * 2 * Math.PI / 17;
            TestHost.zombie(world, 0.5 + 8 * Math.cos(a), 64, 0.5 + 8 * Math.sin(a));
        }
        int t = 0;
        while (t < 200 && swarm.getEncirclePhase() != 2) { TestHost.tick(server, 1); t++; }
        assertEquals(2, swarm.getEncirclePhase(), "formed");
        assertEquals(8, swarm.getEncircleRadius());
        assertTrue(swarm.getMembers().stream().allMatch(id -> swarm.getEncircleSlot(id) >= 0));
        // Phase 2 lasts 400 ticks: after 399 more it is still 2 with the player unbitten, and the
        // next tick moves it to phase 3.
        TestHost.tick(server, 399);
        assertEquals(2, swarm.getEncirclePhase());
        assertEquals(20f, p.method_6032(), "no bite while holding");
        TestHost.tick(server, 1);
        assertEquals(3, swarm.getEncirclePhase());
        TestHost.tick(server, 10);
        // Ten ticks into phase 3, the closing radius has shrunk from 8 by 1.2, to 6.8.
        assertEquals(8 - 1.2, swarm.getEncircleClosingRadius(), 1e-6);
    }

    @Test
    void stageThreeSwimsInWaterAndStandsUpOnLand() {
        // A stone floor at y 59 under water from y 60 to 62 forms a pool 9 blocks across, with dry
        // land at x 10 to 16.
        world.fill(-5, 59, -5, 5, 59, 5, class_2246.field_10340.method_9564());
        world.fill(-4, 60, -4, 4, 62, 4, class_2246.field_10382.method_9564());
        TestHost.floor(world, 10, -3, 16, 3);
        swarm.setStage(3);
        TestHost.join(server, "Watch", 0, false, 13.5, 64, 0.5).method_7336(class_1934.field_9220);
        SpecialZombieEntity z = TestHost.zombie(world, 0.5, 60, 0.5);
        TestHost.tick(server, 2);
        // In water the zombie shows the swim state: the flag is true, the pose is field_18079,
        // navigation is a class_5766, the move control is ZombieSwimMoveControl, and the box is
        // 0.6 tall. One tick after it is moved onto land, the flag, pose and navigation must
        // change back.
        assertTrue(z.method_5681());
        assertEquals(class_4050.field_18079, z.method_18376());
        assertInstanceOf(class_5766.class, z.method_5942());
        assertInstanceOf(ZombieSwimMoveControl.class, z.method_5962());
        assertEquals(0.6, z.method_5829().field_1325 - z.method_5829().field_1322, 1e-6);
        z.method_5814(13.5, 64, 2.5);
        TestHost.tick(server, 1);
        assertFalse(z.method_5681());
        assertEquals(class_4050.field_18076, z.method_18376());
        assertFalse(z.method_5942() instanceof class_5766);
    }
}
