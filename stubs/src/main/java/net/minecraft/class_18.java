// Stand-in for Minecraft's PersistentState (class_18) and its Type (class_8645).
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() { dirty = true; }
    public void method_78(boolean v) { dirty = v; }
    public boolean method_79() { return dirty; }

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public record class_8645<T extends class_18>(Supplier<T> comp_1963, BiFunction<class_2487, class_7225.class_7874, T> comp_1964, class_4284 comp_1965) {
    }
}
