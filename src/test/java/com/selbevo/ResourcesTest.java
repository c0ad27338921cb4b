/*
 * Checks the mod's language and asset files against the code. Every translation key written as a
 * literal in the main sources, or implied by a registered entity, must have text. The sounds,
 * block state, models, textures and desaturate post effect the code refers to must exist on the
 * test classpath and parse.
 */
package com.selbevo;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbevo.playerzombie.PlayerZombieEchoState;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9960;
import org.junit.jupiter.api.Test;

class ResourcesTest {
    /**
     * A missing resource fails with its path as the message, and a file whose top level is not a
     * JSON object throws from getAsJsonObject.
     */
    private static JsonObject json(String path) throws IOException {
        var url = ResourcesTest.class.getClassLoader().getResource(path);
        assertNotNull(url, path);
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    void everyKeyTheCodeNamesResolvesAndEveryAssetLoads() throws IOException {
        TestHost.boot();
        Set<String> keys = new TreeSet<>();
        // Takes quoted literals that start with selbevo., key.selbevo. or key.categories. followed
        // by lower-case letters, underscores and dots, so "selbevo.hud.stage" would be collected
        // whole.
        Pattern literal = Pattern.compile("\"((?:selbevo|key\\.selbevo|key\\.categories)\\.[a-z_.]+)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = literal.matcher(Files.readString(f));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // Entity keys come from the registry rather than from literals: one entity.selbevo.<path>
        // for each type in the selbevo namespace.
        for (var type : class_7923.field_41177) {
            var id = class_7923.field_41177.method_10221(type);
            if (id.method_12836().equals("selbevo")) keys.add("entity.selbevo." + id.method_12832());
        }
        keys.add("item.selbevo.special_zombie_spawn_egg");
        keys.add("block.selbevo.zombie_mold");
        // Requiring more than 40 keys guards against the relative source walk finding nothing,
        // which would let the loop below pass without checking anything.
        assertTrue(keys.size() > 40, keys.toString());
        // A translatable text whose key has no entry renders as the key itself, so equality with
        // the key means the language file lacks it.
        for (String key : keys) assertNotEquals(key, class_2561.method_43471(key).getString(), "no text for " + key);

        JsonObject sounds = json("assets/selbevo/sounds.json");
        // The event set must match exactly, so an extra or missing entry in sounds.json fails, and
        // each event needs an .ogg file of the same name.
        assertEquals(Set.of("zombie_ambient", "zombie_scream", "zombie_heartbeat", "zombie_breathing"), sounds.keySet());
        for (String s : sounds.keySet()) assertNotNull(getClass().getClassLoader().getResource("assets/selbevo/sounds/" + s + ".ogg"), s);
        JsonObject blockstate = json("assets/selbevo/blockstates/zombie_mold.json");
        assertEquals(6, blockstate.getAsJsonArray("multipart").size());
        json("assets/selbevo/models/block/zombie_mold.json");
        json("assets/selbevo/items/zombie_mold.json");
        json("assets/selbevo/items/special_zombie_spawn_egg.json");
        for (String t : new String[]{"entity/special_zombie", "entity/special_zombie_eyes", "entity/special_zombie_eyes_glow", "misc/sound_glow", "misc/vignette", "block/zombie_mold"}) {
            assertNotNull(getClass().getClassLoader().getResource("assets/selbevo/textures/" + t + ".png"), t);
        }
        assertNotNull(class_310.method_1551().method_62887().method_62941(PlayerZombieEchoState.DESATURATE_POST_ID, class_9960.field_53902),
                "the desaturate post effect and its shader load");
    }
}
