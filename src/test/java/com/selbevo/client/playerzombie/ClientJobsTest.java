/*
 * Checks how the player-zombie client responds to key presses, server packets and ticks, using a
 * server started for each test and the client returned by method_1551. Most tests first build the
 * local player with self or zombieSelf. They then press bindings, send payloads through
 * ServerPlayNetworking, or advance time with client.tick and TestHost.tick. Results are read from
 * static client-side trackers, the HUD text, the packets collected in client.sent, the sound log
 * or the render buffers. stop() ends each test's server, and the floor laid for every test spans
 * -40 to 40 on x and z, which all scans and markers here stay inside.
 */
package com.selbevo.client.playerzombie;

import static org.junit.jupiter.api.Assertions.*;

import com.selbevo.TestHost;
import com.selbevo.client.playerzombie.render.PlayerZombieRenderer;
import com.selbevo.client.render.SpecialZombieEyesLayer;
import com.selbevo.client.render.SpecialZombieRenderer;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModEntities;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.playerzombie.net.EchoPayloads;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;
import com.selbevo.playerzombie.net.SoundMarkersS2C;
import com.selbevo.playerzombie.net.ZombieRenderPayloads;
import com.selbevo.swarm.SwarmManager;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimationController;

/** Client keys, settings screen, client state, HUD, limits, echo, passive sight, markers, body sounds, renderers, world pass. */
class ClientJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and
     * world.
     */
    private final MinecraftServer server = TestHost.server();
    private final class_3218 world = server.method_30002();
    /**
     * The client comes from a static accessor rather than being built here, so lists on it such as
     * sent may already hold entries when a test starts; sentAfter and the played.clear() call look
     * only at what a test adds.
     */
    private final class_310 client = class_310.method_1551();

    /**
     * The echo test's 32-block radius and the move to x 20.5 in the passive sight test both stay
     * inside this floor.
     */
    ClientJobsTest() { TestHost.floor(world, -40, -40, 40, 40); }

    @AfterEach
    void stop() { server.stop(); }

    /**
     * Finds the registered binding whose method_1431 value equals the given name; orElseThrow
     * fails the test if the binding was never registered.
     */
    private static class_304 key(String name) {
        return KeyBindingHelper.bindings().stream().filter(k -> k.method_1431().equals(name)).findFirst().orElseThrow();
    }

    /**
     * Joins "Self" at 0.5, 64, 0.5 with the given level; the settings test shows level 2 gets an
     * active mode button and level 0 does not.
     */
    private class_3222 self(int level) { return TestHost.join(server, "Self", level, true, 0.5, 64, 0.5); }

    /**
     * Joins at level 2, turns the mode on through the client's toggle packet, marks the player a
     * zombie and sets the swarm stage. After the one server tick, the client state shows the mode,
     * the zombie flag and the stage, as the state test checks.
     */
    private class_3222 zombieSelf(int stage) {
        class_3222 p = self(2);
        ClientPlayNetworking.send(new PlayerZombiePayloads.ModeToggleC2S(true));
        PlayerZombieManager.setZombie(p, true);
        SwarmManager.get(world).setStage(stage);
        TestHost.tick(server, 1);
        return p;
    }

    /**
     * Renders the HUD once and keeps only the text of each drawn entry, in draw order, so tests
     * can compare whole line lists.
     */
    private List<String> hud() { return client.renderHud().drawn.stream().map(class_332.Drawn::text).collect(Collectors.toList()); }

    /**
     * Notes how many packets were sent so far, runs the action and returns only the ones it added;
     * List.copyOf detaches the result from the live subList view, which any later send would
     * change.
     */
    private List<class_8710> sentAfter(Runnable r) {
        int from = client.sent.size();
        r.run();
        return List.copyOf(client.sent.subList(from, client.sent.size()));
    }

    @Test
    void settingsKeyOpensTheScreenWhoseButtonOnlyAnOpCanUse() {
        self(2);
        key("key.selbevo.settings").press();
        client.tick();
        SelbeVoSettingsScreen screen = assertInstanceOf(SelbeVoSettingsScreen.class, client.field_1755);
        class_339 mode = screen.method_25396().get(0);
        assertTrue(mode.field_22763);
        assertEquals("Player-zombie mode: Off", mode.method_25369().getString());
        // Clicks one pixel inside the button's top-left corner with button 0, so the click hits
        // the button whatever its size.
        List<class_8710> sent = sentAfter(() -> screen.method_25402(mode.method_46426() + 1, mode.method_46427() + 1, 0));
        assertEquals(List.of(new PlayerZombiePayloads.ModeToggleC2S(true)), sent);
        assertTrue(PlayerZombieManager.isModeEnabled(server));
        assertEquals("Player-zombie mode: On", mode.method_25369().getString(), "shows the server's mode once ModeSync arrives");

        client.method_1507(null);
        class_3222 guest = TestHost.join(server, "Guest", 0, true, 2.5, 64, 0.5);
        key("key.selbevo.settings").press();
        client.tick();
        SelbeVoSettingsScreen other = (SelbeVoSettingsScreen) client.field_1755;
        class_339 disabled = other.method_25396().get(0);
        assertFalse(disabled.field_22763);
        assertTrue(sentAfter(() -> other.method_25402(disabled.method_46426() + 1, disabled.method_46427() + 1, 0)).isEmpty());
        // A 480 by 270 context records each draw call, so the notice can be found by its text.
        class_332 ctx = new class_332(480, 270);
        other.method_25394(ctx, 0, 0, 0);
        assertTrue(ctx.drawn.stream().anyMatch(d -> d.text().equals("Only operators can change this.")));
    }

    @Test
    void serverPayloadsSetTheClientStateAndADisconnectResetsIt() {
        class_3222 p = zombieSelf(2);
        assertTrue(PlayerZombieClientState.isModeEnabled());
        assertTrue(PlayerZombieClientState.isSelfZombie());
        assertEquals(2, PlayerZombieClientState.selfStage());
        assertTrue(PlayerZombieClientState.isZombiePlayer(p.method_5667()));
        UUID other = UUID.randomUUID();
        ServerPlayNetworking.send(p, new PlayerZombiePayloads.StealthSyncS2C(other, true));
        assertTrue(PlayerZombieClientState.isStealthed(other));
        ServerPlayNetworking.send(p, new ZombieRenderPayloads.WorldStageS2C(3, 3));
        assertEquals(3, PlayerZombieClientState.worldStage());
        // WorldStageS2C(3, 3) starts a shake of 3 that drops by one each client tick: 3 - 2 = 1
        // after two ticks, and it reads 0 after two more rather than going negative.
        client.tick();
        client.tick();
        assertEquals(1, PlayerZombieClientState.worldShakeTicks());
        client.tick();
        client.tick();
        assertEquals(0, PlayerZombieClientState.worldShakeTicks());
        // Detaching resets the client state to its defaults: -1 for self stage, 0 for world stage,
        // and empty per-UUID stealth and zombie sets.
        client.detach();
        assertFalse(PlayerZombieClientState.isModeEnabled());
        assertEquals(-1, PlayerZombieClientState.selfStage());
        assertFalse(PlayerZombieClientState.isStealthed(other));
        assertFalse(PlayerZombieClientState.isZombiePlayer(p.method_5667()));
        assertEquals(0, PlayerZombieClientState.worldStage());
    }

    @Test
    void abilityKeysSendByStage() {
        self(0);
        // All four keys are pressed before a single tick, so one assertion covers every binding; a
        // human player sends no ability packet at all.
        assertTrue(sentAfter(() -> { for (String k : List.of("ping", "stealth", "echo", "encircle")) key("key.selbevo." + k).press(); client.tick(); }).isEmpty(),
                "a human sends nothing");
        // The human leaves before zombieSelf joins "Self" again as a zombie.
        server.leave(server.players().get(0));
        zombieSelf(1);
        // At stage 1 only ping and echo send, in key order; the stealth press sends nothing.
        assertEquals(List.of(PlayerZombiePayloads.PingC2S.INSTANCE, EchoPayloads.EchoC2S.INSTANCE),
                sentAfter(() -> { for (String k : List.of("ping", "stealth", "echo")) key("key.selbevo." + k).press(); client.tick(); }));
        SwarmManager.get(world).setStage(4);
        // The nearby count is cached by world time; a fresh world starts its clock at 0 again.
        TestHost.tick(server, 60);
        // Three zombies at x 5.5, 6.5 and 7.5 fall short of the twelve encircle needs, so encircle
        // is refused with an action-bar message, while stealth, open at stage 4, sends its toggle.
        for (int i = 0; i < 3; i++) TestHost.zombie(world, 5.5 + i, 64, 5.5);
        assertEquals(List.of(PlayerZombiePayloads.StealthToggleC2S.INSTANCE),
                sentAfter(() -> { key("key.selbevo.stealth").press(); key("key.selbevo.encircle").press(); client.tick(); }));
        assertEquals("Not enough of the swarm nearby: 3/12.", client.field_1724.actionBar.get(client.field_1724.actionBar.size() - 1).getString());
        // Nine more at x -5.5 to -13.5 make 3 + 9 = 12; the ten server ticks move world time
        // forward so the time-keyed count is taken again before encircle is pressed.
        for (int i = 0; i < 9; i++) TestHost.zombie(world, -5.5 - i, 64, 5.5);
        TestHost.tick(server, 10);
        assertEquals(List.of(PlayerZombiePayloads.EncircleC2S.INSTANCE), sentAfter(() -> { key("key.selbevo.encircle").press(); client.tick(); }));
    }

    @Test
    void hudShowsTheLinesOfTheStage() {
        self(0);
        assertTrue(hud().isEmpty(), "a human sees nothing");
        server.leave(server.players().get(0));
        zombieSelf(0);
        assertEquals(List.of("Zombie stage 0", "[R] Echolocation ready"), hud());
        key("key.selbevo.echo").press();
        client.tick();
        TestHost.tick(server, 30);
        // The echo press plus 30 server ticks leaves 10.5 s; two more ticks later it reads 10.4 s,
        // a tenth of a second per two ticks.
        assertEquals(List.of("Zombie stage 0", "Echolocation in 10.5s"), hud());
        SwarmManager.get(world).setStage(4);
        TestHost.tick(server, 2);
        // Stage 4 adds the ping, stealth and encircle lines, and encircle shows 0/12 because no
        // swarm member stands near.
        assertEquals(List.of("Zombie stage 4", "Echolocation in 10.4s", "[V] Ping a target", "[B] Stealth: off", "Encircle: 0/12 nearby [G]"), hud());
        // Setting field_1842 hides every line; it is set back to false so the flag does not stay
        // on the client.
        client.field_1690.field_1842 = true;
        assertTrue(hud().isEmpty(), "a hidden HUD shows nothing");
        client.field_1690.field_1842 = false;
    }

    @Test
    void clientWorldGatesRefuseBlocksBelowStageThreeAndItemsAlways() {
        zombieSelf(2);
        class_746 me = client.field_1724;
        class_638 w = client.field_1687;
        // The target sits at y 63, the floor's top layer; hit is a block hit built from pos for
        // the use-block callback.
        class_2338 pos = new class_2338(1, 63, 1);
        class_3965 hit = new class_3965(class_243.method_24953(pos), false);
        // At stage 2, attacking and using a block both return field_5814.
        assertEquals(class_1269.field_5814, AttackBlockCallback.EVENT.invoker().interact(me, w, class_1268.field_5808, pos, class_2350.field_11036));
        assertEquals(class_1269.field_5814, UseBlockCallback.EVENT.invoker().interact(me, w, class_1268.field_5808, hit));
        SwarmManager.get(world).setStage(3);
        TestHost.tick(server, 1);
        // From stage 3 both block callbacks return field_5811, while item and entity use still
        // return field_5814.
        assertEquals(class_1269.field_5811, AttackBlockCallback.EVENT.invoker().interact(me, w, class_1268.field_5808, pos, class_2350.field_11036));
        assertEquals(class_1269.field_5811, UseBlockCallback.EVENT.invoker().interact(me, w, class_1268.field_5808, hit));
        assertEquals(class_1269.field_5814, UseItemCallback.EVENT.invoker().interact(me, w, class_1268.field_5808));
        assertEquals(class_1269.field_5814, UseEntityCallback.EVENT.invoker().interact(me, w, class_1268.field_5808, me, null));
        // Once the server player is no longer a zombie, item use returns field_5811, so the item
        // gate follows the zombie flag, not the stage.
        PlayerZombieManager.setZombie(server.players().get(0), false);
        TestHost.tick(server, 1);
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(me, w, class_1268.field_5808));
    }

    @Test
    void echoWaveRevealsBlocksAndEntitiesThenClears() {
        zombieSelf(0);
        // The pig at x 8.5, eight blocks from the player, lies outside the wave after the first
        // tick but inside it nine ticks later.
        class_1452 pig = class_1299.field_6093.method_5883(world, class_3730.field_16459);
        pig.method_5808(8.5, 64, 0.5, 0, 0);
        world.method_8649(pig);
        key("key.selbevo.echo").press();
        client.tick();
        assertEquals(1, EchoScanner.elapsedTicks());
        // After one tick the farthest revealed block is more than 4 and at most 5 blocks away, and
        // the fog end is 4.5; nine ticks later the fog end is 10.5.
        double max = EchoScanner.blocks().stream().mapToDouble(b -> b.dist).max().orElse(0);
        assertTrue(max > 4 && max <= 5, "radius " + max);
        assertFalse(EchoEntityReveal.isRevealed(pig.method_5628()));
        assertEquals(4.5f, EchoRevealState.fogEnd(0f));
        TestHost.tick(server, 9);
        assertTrue(EchoEntityReveal.isRevealed(pig.method_5628()), "the wave passed the pig");
        assertEquals(10.5f, EchoRevealState.fogEnd(0f), 1e-6f);
        // Thirty ticks on, the farthest block is more than 32 and at most 32.5 blocks out, and
        // every revealed block is at y 63.
        TestHost.tick(server, 30);
        max = EchoScanner.blocks().stream().mapToDouble(b -> b.dist).max().orElse(0);
        assertTrue(max > 32 && max <= 32.5, "radius " + max);
        assertTrue(EchoScanner.blocks().stream().allMatch(b -> b.y == 63), "only the exposed top of the floor");
        // Another 61 ticks end the wave: elapsed goes back to -1, the block list and the entity
        // reveals clear, and the fog end returns to 4.5.
        TestHost.tick(server, 61);
        assertEquals(-1, EchoScanner.elapsedTicks());
        assertTrue(EchoScanner.blocks().isEmpty());
        assertFalse(EchoEntityReveal.isRevealed(pig.method_5628()));
        assertEquals(4.5f, EchoRevealState.fogEnd(0f));
    }

    @Test
    void passiveSightKeepsExposedBlocksWithinFour() {
        // One client tick after becoming a zombie, every kept block is at y 63 and at most 4
        // blocks away.
        class_3222 p = zombieSelf(0);
        client.tick();
        List<EchoScanner.Revealed> near = List.copyOf(PassiveSightScanner.blocks());
        assertFalse(near.isEmpty());
        assertTrue(near.stream().allMatch(b -> b.dist <= 4.0 && b.y == 63));
        // At 20.5, 64, 20.5, any block within four has an x of at least 16, so after five ticks
        // the set must hold only such blocks.
        p.method_5814(20.5, 64, 20.5);
        TestHost.tick(server, 5);
        assertTrue(PassiveSightScanner.blocks().stream().allMatch(b -> b.x >= 16), "rescanned around the new place");
        // Dropping the zombie flag empties the passive sight set within two server ticks.
        PlayerZombieManager.setZombie(p, false);
        TestHost.tick(server, 2);
        assertTrue(PassiveSightScanner.blocks().isEmpty());
    }

    @Test
    void markersMergeFadeAndOutlineKnownEntities() {
        class_3222 p = zombieSelf(0);
        class_1452 pig = class_1299.field_6093.method_5883(world, class_3730.field_16459);
        pig.method_5808(5.5, 64, 0.5, 0, 0);
        world.method_8649(pig);
        // The first batch holds a living marker on the pig at x 5.5 and a non-living one at x
        // -5.5.
        ServerPlayNetworking.send(p, new SoundMarkersS2C(List.of(new SoundMarkersS2C.Marker(5.5, 64, 0.5, true, pig.method_5628()),
                new SoundMarkersS2C.Marker(-5.5, 64, 0.5, false, -1))));
        client.tick();
        // The living marker at 7.0 is 1.5 from the first living one and merges with it, taking the
        // new position. The non-living one at 7.0 is 12.5 from -5.5, so it stays apart, giving
        // three markers.
        ServerPlayNetworking.send(p, new SoundMarkersS2C(List.of(new SoundMarkersS2C.Marker(7.0, 64, 0.5, true, pig.method_5628()),
                new SoundMarkersS2C.Marker(7.0, 64, 0.5, false, -1))));
        assertEquals(3, SoundMarkerTracker.markers().size(), "same kind within 2.5 merges");
        assertTrue(SoundMarkerOutlines.isOutlined(pig.method_5628()));
        assertTrue(SoundMarkerTracker.anyLivingAudible());
        // After 60 client ticks the living marker's alpha is 0.5 and it still sits at x 7.0; 51
        // more ticks remove every marker, and the pig's outline goes with them.
        for (int i = 0; i < 60; i++) client.tick();
        SoundMarkerTracker.Tracked living = SoundMarkerTracker.markers().stream().filter(t -> t.living).findFirst().orElseThrow();
        assertEquals(0.5f, living.alpha(), 1e-6f);
        assertEquals(7.0, living.x, 1e-3);
        for (int i = 0; i < 51; i++) client.tick();
        assertTrue(SoundMarkerTracker.markers().isEmpty());
        assertFalse(SoundMarkerOutlines.isOutlined(pig.method_5628()));
    }

    @Test
    void heartbeatQuickensWithDangerAndBreathingStopsWhenNoLongerStageZero() {
        // The sound log is cleared so that only this test's sounds are counted.
        client.method_1483().played.clear();
        class_3222 p = zombieSelf(0);
        // With a 26-tick calm interval, 59 ticks hold two or three beats depending on when the
        // first falls, and the first beat's method_4781 value is 0.55.
        TestHost.tick(server, 59);
        List<class_1109> beats = client.method_1483().played.stream().filter(s -> s instanceof class_1109 b && b.method_4775().equals(class_2960.method_60655("selbevo", "zombie_heartbeat")))
                .map(s -> (class_1109) s).collect(Collectors.toList());
        assertTrue(beats.size() >= 2 && beats.size() <= 3, "a calm beat every 26 ticks: " + beats.size());
        assertEquals(0.55f, beats.get(0).method_4781(), 1e-6f);
        // The breathing sound is found by id; it must report method_4786 and be reported by
        // method_4877 of the sound manager.
        class_1113 breathing = client.method_1483().played.stream().filter(s -> s.method_4775().equals(class_2960.method_60655("selbevo", "zombie_breathing"))).findFirst().orElseThrow();
        assertTrue(breathing.method_4786());
        assertTrue(client.method_1483().method_4877(breathing));

        client.method_1483().played.clear();
        // For 60 ticks, a living marker 3 blocks away is sent on every tick, so a living source
        // stays heard throughout.
        for (int i = 0; i < 60; i++) {
            ServerPlayNetworking.send(p, new SoundMarkersS2C(List.of(new SoundMarkersS2C.Marker(3.5, 64, 0.5, true, -1))));
            TestHost.tick(server, 1);
        }
        List<class_1109> fast = client.method_1483().played.stream().filter(s -> s instanceof class_1109 b && b.method_4775().equals(class_2960.method_60655("selbevo", "zombie_heartbeat")))
                .map(s -> (class_1109) s).collect(Collectors.toList());
        assertTrue(fast.size() >= 3, "faster while a living source is heard: " + fast.size());
        // The last beat's method_4781 value must exceed 0.8, above the calm 0.55.
        assertTrue(fast.get(fast.size() - 1).method_4781() > 0.8f);

        // Raising the stage to 1 makes method_4877 false for the same breathing sound.
        SwarmManager.get(world).setStage(1);
        TestHost.tick(server, 2);
        assertFalse(client.method_1483().method_4877(breathing), "breathing stops past stage 0");
    }

    @Test
    void renderersPickAnimationsByStageAndDrawEyesFromStageOne() {
        class_3222 p = zombieSelf(0);
        SpecialZombieEntity z = TestHost.zombie(world, 4.5, 64, 4.5);
        TestHost.tick(server, 1);
        SpecialZombieRenderer renderer = (SpecialZombieRenderer) client.renderers.get(ModEntities.SPECIAL_ZOMBIE);
        class_4597.Immediate buffers = new class_4597.Immediate();
        // At stage 0, zero velocity renders crawl_idle and 0.2 on x renders crawl_move, with no
        // eyes texture in the buffers.
        z.method_18800(0, 0, 0);
        renderer.render(z, 0f, buffers);
        AnimationController<SpecialZombieEntity> c = z.getAnimatableInstanceCache().<SpecialZombieEntity>getManagerForId(z.method_5628()).getAnimationControllers().get("movement");
        assertEquals("crawl_idle", c.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        z.method_18800(0.2, 0, 0);
        renderer.render(z, 0f, buffers);
        assertEquals("crawl_move", c.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        assertTrue(buffers.buffers.keySet().stream().noneMatch(l -> SpecialZombieEyesLayer.EYES_TEXTURE.equals(l.texture())), "no eyes at stage 0");

        // Stage 3 starts crawl_to_stand after one server tick; 31 still renders then finish it
        // into stand_idle, and the history holds exactly one crawl_to_stand.
        SwarmManager.get(world).setStage(3);
        TestHost.tick(server, 1);
        assertEquals("crawl_to_stand", c.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        z.method_18800(0, 0, 0);
        for (int i = 0; i < 31; i++) renderer.render(z, 0f, buffers);
        assertEquals("stand_idle", c.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        assertEquals(1, c.history.stream().filter(a -> a.getAnimationStages().get(0).animationName().equals("crawl_to_stand")).count());
        assertTrue(renderer.getGeoModel().missingAnimations.isEmpty());
        assertTrue(buffers.buffers.get(class_1921.method_23580(SpecialZombieEyesLayer.EYES_TEXTURE)).vertices > 0);
        // With the zombie at stage 3 and a 200-tick swarm shake, the head bone's getRotY is
        // non-zero after one render.
        z.setStage(3);
        SwarmManager.get(world).setShakeTicks(200);
        TestHost.tick(server, 1);
        renderer.render(z, 0f, buffers);
        assertNotEquals(0f, renderer.getGeoModel().getBone("head").orElseThrow().getRotY(), "the head shakes during a shake");

        // The player-zombie renderer uses the shared PlayerZombieAnimatable, whose manager is
        // keyed by the player's id. WorldStageS2C(1, 0) gives stage 1 with no shake, so moving at
        // 0.2 on x shows crawl_move and the eyes buffer gets vertices.
        PlayerZombieRenderer pz = PlayerZombieRenderer.instance();
        assertNotNull(pz);
        ServerPlayNetworking.send(p, new ZombieRenderPayloads.WorldStageS2C(1, 0));
        client.field_1724.method_18800(0.2, 0, 0);
        class_4597.Immediate pb = new class_4597.Immediate();
        pz.render(client.field_1724, 0f, pb);
        assertEquals("crawl_move", com.selbevo.client.playerzombie.render.PlayerZombieAnimatable.INSTANCE.getAnimatableInstanceCache()
                .getManagerForId(client.field_1724.method_5628()).getAnimationControllers().get("movement").getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        assertTrue(pb.buffers.get(class_1921.method_23580(SpecialZombieEyesLayer.EYES_TEXTURE)).vertices > 0, "player-zombie eyes from stage 1");
    }

    @Test
    void worldRenderEndRunsTheBlindPassesOnlyForAStageZeroZombie() {
        self(0);
        // drawnVertices is a running total, so each check compares it with the value taken before
        // rendering.
        int before = class_286.drawnVertices;
        client.tick();
        client.renderWorldEnd();
        assertEquals(before, class_286.drawnVertices, "nothing runs for a human");
        server.leave(server.players().get(0));
        zombieSelf(0);
        client.tick();
        client.renderWorldEnd();
        assertTrue(class_286.drawnVertices > before, "passive sight drew its edges");
    }
}
