// Stand-in for Minecraft's NbtList (class_2499).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    /**
     * Adds without a type check, whereas Minecraft's NbtList rejects an element whose type differs
     * from the list's.
     */
    @Override public void add(int i, class_2520 e) { items.add(i, e); }

    public String method_10608(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2519 s ? s.value : "";
    }

    @Override public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.method_10707());
        return copy;
    }
}
