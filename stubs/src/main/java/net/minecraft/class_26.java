// Stand-in for Minecraft's PersistentStateManager (class_26): one instance per id, loaded from the
// world's saved data when present, written back on save.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> disk;
    private final class_7225.class_7874 registries = new class_7225.class_7874() {};

    public class_26(Map<String, class_2487> disk) { this.disk = disk; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 saved = disk.get(id);
            state = saved != null ? type.comp_1964().apply((class_2487) saved.method_10707(), registries) : type.comp_1963().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                // Saves into the in-memory map, whereas Minecraft writes each dirty state to a
                // file in the world's data folder.
                disk.put(id, state.method_75(new class_2487(), registries));
                state.method_78(false);
            }
        });
    }
}
