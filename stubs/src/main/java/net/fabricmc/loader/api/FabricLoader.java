// Stand-in for Fabric Loader's FabricLoader: answers which mods the start loaded.
package net.fabricmc.loader.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isModLoaded(String id) { return mods.contains(id); }

    /** Loader side: records a loaded mod id. */
    public void markLoaded(String id) { mods.add(id); }
}
