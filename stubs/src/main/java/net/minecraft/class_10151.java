// Stand-in for Minecraft's ShaderLoader (class_10151): a post effect loads when
// assets/<namespace>/post_effect/<path>.json is on the classpath and every shader program it names outside the
// game's own namespace is there too, with its fragment shader (the game's own shaders are not on this classpath).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_10151 {
    private final Map<class_2960, class_279> loaded = new HashMap<>();

    public class_279 method_62941(class_2960 id, Set<class_2960> externalTargets) {
        return loaded.computeIfAbsent(id, k -> load(id));
    }

    private static class_279 load(class_2960 id) {
        JsonObject o = read("assets/" + id.method_12836() + "/post_effect/" + id.method_12832() + ".json");
        if (o == null) return null;
        for (JsonElement pass : o.getAsJsonArray("passes")) {
            String program = pass.getAsJsonObject().get("program").getAsString();
            int colon = program.indexOf(':');
            String ns = colon < 0 ? "minecraft" : program.substring(0, colon), path = program.substring(colon + 1);
            if (ns.equals("minecraft")) continue;
            JsonObject p = read("assets/" + ns + "/shaders/" + path + ".json");
            if (p == null) return null;
            String frag = p.get("fragment").getAsString();
            int c = frag.indexOf(':');
            String fns = c < 0 ? "minecraft" : frag.substring(0, c);
            if (!fns.equals("minecraft") && class_10151.class.getClassLoader().getResource("assets/" + fns + "/shaders/" + frag.substring(c + 1) + ".fsh") == null) return null;
        }
        return new class_279();
    }

    private static JsonObject read(String path) {
        var url = class_10151.class.getClassLoader().getResource(path);
        if (url == null) return null;
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
