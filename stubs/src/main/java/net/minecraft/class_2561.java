// Stand-in for Minecraft's Text (class_2561): literal or translatable, resolved from the en_us.json files
// of the loaded mods (assets/<mod id>/lang/en_us.json on the classpath) as a player would read it.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public interface class_2561 extends Message {
    static class_2561 method_43471(String key) { return new Translatable(key, new Object[0]); }

    static class_2561 method_43469(String key, Object... args) { return new Translatable(key, args); }

    static class_2561 method_43470(String text) { return new Literal(text); }

    record Literal(String text) implements class_2561 {
        @Override public String getString() { return text; }
    }

    /**
     * Record equality compares args by array identity, so two texts with the same key differ
     * unless they share one array, even with no arguments, unlike Minecraft, whose translatable
     * text compares arguments with Arrays.equals.
     */
    record Translatable(String key, Object[] args) implements class_2561 {
        @Override public String getString() {
            String format = Language.get(key);
            if (format == null) return key;
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Message m ? m.getString() : String.valueOf(args[i]);
            try {
                // String.format takes any Java specifier such as %d, while Minecraft's
                // translatable text handles only %s, %n$s and %% and shows the raw format for
                // anything else.
                return String.format(java.util.Locale.ROOT, format, shown);
            } catch (java.util.IllegalFormatException e) {
                return format;
            }
        }
    }

    /** en_us.json of every mod that names itself in a fabric.mod.json on the classpath. */
    final class Language {
        private static Map<String, String> entries;

        private Language() {}

        public static synchronized String get(String key) {
            if (entries == null) entries = load();
            return entries.get(key);
        }

        private static Map<String, String> load() {
            Map<String, String> map = new HashMap<>();
            ClassLoader cl = class_2561.class.getClassLoader();
            try {
                Enumeration<URL> mods = cl.getResources("fabric.mod.json");
                while (mods.hasMoreElements()) {
                    String id;
                    try (var in = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        id = JsonParser.parseReader(in).getAsJsonObject().get("id").getAsString();
                    }
                    var lang = cl.getResource("assets/" + id + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (var in = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
                        o.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return map;
        }
    }
}
