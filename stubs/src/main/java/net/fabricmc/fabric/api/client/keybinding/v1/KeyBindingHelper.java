// Stand-in for Fabric API's KeyBindingHelper: keeps the registered key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 k : BINDINGS) if (k.method_1431().equals(keyBinding.method_1431())) throw new IllegalArgumentException("Attempted to register the same key binding twice: " + keyBinding.method_1431());
        BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /**
     * Not in Fabric API; it returns the live list of registered bindings.
     */
    public static List<class_304> bindings() { return BINDINGS; }
}
