/*
 * Starts the mod through the test loader and checks everything that start left behind. That covers
 * the registered entity and its attribute defaults, the items, block, creative-tab entries,
 * sounds, and network payload ids in both directions. It also covers the entity renderer, the key
 * bindings, and the order of the start-up log lines.
 */
package com.selbevo;

import static org.junit.jupiter.api.Assertions.*;

import com.selbevo.client.render.SpecialZombieRenderer;
import com.selbevo.init.ModBlocks;
import com.selbevo.init.ModEntities;
import com.selbevo.init.ModItems;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StartupTest {
    private static class_2960 id(String path) { return class_2960.method_60655("selbevo", path); }

    @Test
    void loaderStartRegistersEverything() {
        // TestHost.boot starts the loader only on its first call and keeps the captured log, so
        // every test sees the same single start.
        TestHost.boot();
        assertSame(ModEntities.SPECIAL_ZOMBIE, class_7923.field_41177.method_63535(id("special_zombie")));
        class_5132 attrs = class_5132.DEFAULTS.get(ModEntities.SPECIAL_ZOMBIE);
        assertEquals(35.0, attrs.method_26864(class_5134.field_23716));
        assertEquals(0.35, attrs.method_26864(class_5134.field_23719));
        assertEquals(1.0, attrs.method_26864(class_5134.field_47761));
        assertSame(ModItems.SPECIAL_ZOMBIE_SPAWN_EGG, class_7923.field_41178.method_63535(id("special_zombie_spawn_egg")));
        assertSame(ModBlocks.ZOMBIE_MOLD, class_7923.field_41175.method_63535(id("zombie_mold")));
        assertSame(ModBlocks.ZOMBIE_MOLD_ITEM, class_7923.field_41178.method_63535(id("zombie_mold")));
        // Each of the two creative groups must get exactly one entry from the mod, so an item
        // added to the wrong group, or added twice, fails.
        assertEquals(List.of(ModItems.SPECIAL_ZOMBIE_SPAWN_EGG), ItemGroupEvents.entries(class_7706.field_40205));
        assertEquals(List.of(ModBlocks.ZOMBIE_MOLD_ITEM), ItemGroupEvents.entries(class_7706.field_40743));
        for (String s : List.of("zombie_ambient", "zombie_scream", "zombie_heartbeat", "zombie_breathing")) {
            assertNotNull(class_7923.field_41172.method_63535(id(s)), s);
        }
        // Payload ids are compared as a whole set per direction, so a payload registered in the
        // wrong direction fails both assertions.
        assertEquals(Set.of(id("mode_toggle"), id("ping"), id("encircle"), id("stealth_toggle"), id("echo")),
                PayloadTypeRegistry.Impl.C2S.ids());
        assertEquals(Set.of(id("mode_sync"), id("zombie_status"), id("stealth_sync"), id("sound_markers"), id("echo_start"),
                id("zombie_list"), id("world_stage")), PayloadTypeRegistry.Impl.S2C.ids());
        assertInstanceOf(SpecialZombieRenderer.class, class_310.method_1551().renderers.get(ModEntities.SPECIAL_ZOMBIE));
        // Each binding is reduced to its translation key and key code, so a changed default key or
        // a renamed binding breaks the set comparison.
        assertEquals(Set.of("key.selbevo.settings=72", "key.selbevo.ping=86", "key.selbevo.encircle=71", "key.selbevo.stealth=66", "key.selbevo.echo=82"),
                KeyBindingHelper.bindings().stream().map(k -> k.method_1431() + "=" + k.code()).collect(Collectors.toSet()));
        String log = TestHost.startLog;
        int at = -1;
        for (String step : List.of("initializing...", "entities registered", "items registered", "sounds registered", "blocks registered",
                "noise registry registered", "noise events registered", "swarm manager registered", "swarm hunt manager registered",
                "evolution controller registered", "encircle manager registered", "replication manager registered",
                "activity manager registered", "outbreak manager registered", "player zombie system registered", "commands registered")) {
            // indexOf finds the first occurrence of each line. Requiring it to lie strictly after
            // the previous one checks the order, and since at starts at -1, a line that was never
            // logged (index -1) also fails.
            int next = log.indexOf("[SelbeVo] " + step);
            assertTrue(next > at, "log line in order: " + step);
            at = next;
        }
    }
}
