// Example host: plays Fabric Loader's part. It reads every fabric.mod.json on the classpath, checks each
// mod's dependencies against what is loaded, checks that each mixin config's classes, package and refmap are
// there (mixins can't be applied here: no mixin service is served), constructs the main entrypoints and calls
// them, then the client entrypoints, then lets the client make its entity renderers. Once per process.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public final class Loader {
    /** What the host itself provides. */
    private static final List<String> PROVIDED = List.of("minecraft", "fabricloader", "fabric-api", "geckolib");
    private static boolean started;

    private Loader() {}

    public static synchronized void start() {
        if (started) return;
        started = true;
        PROVIDED.forEach(FabricLoader.getInstance()::markLoaded);
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : resources("fabric.mod.json")) mods.add(read(url));
        mods.forEach(m -> FabricLoader.getInstance().markLoaded(m.get("id").getAsString()));
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            // Only the presence of each dependency is checked and its version range is ignored,
            // whereas Fabric Loader also refuses a loaded mod whose version does not match.
            if (mod.has("depends")) for (String dep : mod.getAsJsonObject("depends").keySet()) {
                if (!FabricLoader.getInstance().isModLoaded(dep)) throw new IllegalStateException("Mod " + id + " requires " + dep + ", which is missing");
            }
            if (mod.has("mixins")) for (JsonElement cfg : mod.getAsJsonArray("mixins")) checkMixins(cfg.getAsString());
        }
        // Each entrypoint must be a plain class-name string built by a no-argument constructor;
        // Fabric Loader also accepts object entries with an adapter and Class::member references,
        // which fail here.
        for (JsonObject mod : mods) for (String cls : entrypoints(mod, "main")) ((ModInitializer) construct(cls)).onInitialize();
        // Client entrypoints always run, unlike Fabric Loader on a dedicated server, which skips
        // them.
        for (JsonObject mod : mods) for (String cls : entrypoints(mod, "client")) ((ClientModInitializer) construct(cls)).onInitializeClient();
        class_310.method_1551().loadEntityRenderers();
    }

    private static void checkMixins(String config) {
        JsonObject cfg = read(resource(config));
        if (cfg.has("refmap")) resource(cfg.get("refmap").getAsString());
        String pkg = cfg.get("package").getAsString();
        int count = 0;
        for (String side : List.of("mixins", "client")) {
            if (!cfg.has(side)) continue;
            for (JsonElement e : cfg.getAsJsonArray(side)) {
                String cls = pkg + "." + e.getAsString();
                try (var in = resource(cls.replace('.', '/') + ".class").openStream()) {
                    // @Mixin is kept in the class file only, so it is looked for there.
                    if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lorg/spongepowered/asm/mixin/Mixin;")) {
                        throw new IllegalStateException(cls + " is not a mixin");
                    }
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
                count++;
            }
        }
        System.out.println("[Loader] mixin config " + config + ": " + count + " mixins found (not applied: no mixin service here)");
    }

    private static List<String> entrypoints(JsonObject mod, String key) {
        List<String> out = new ArrayList<>();
        if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
            for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    private static Object construct(String cls) {
        try {
            return load(cls).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct entrypoint " + cls, e);
        }
    }

    private static Class<?> load(String cls) {
        try {
            return Class.forName(cls, false, Loader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing class " + cls, e);
        }
    }

    private static List<URL> resources(String name) {
        try {
            return Collections.list(Loader.class.getClassLoader().getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static URL resource(String name) {
        URL url = Loader.class.getClassLoader().getResource(name);
        if (url == null) throw new IllegalStateException("Missing resource " + name);
        return url;
    }

    private static JsonObject read(URL url) {
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
