// Stand-in for Minecraft's DefaultAttributeContainer (class_5132) and its Builder (class_5133).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    final Map<class_6880<class_1320>, Double> bases;

    private class_5132(Map<class_6880<class_1320>, Double> bases) { this.bases = bases; }


    /**
     * A missing attribute gives 0.0 in this stub, unlike the game, which throws for an attribute
     * the container lacks.
     */
    public double method_26864(class_6880<class_1320> attribute) { return bases.getOrDefault(attribute, 0.0); }

    Map<class_6880<class_1320>, class_1324> instantiate() {
        Map<class_6880<class_1320>, class_1324> out = new LinkedHashMap<>();
        bases.forEach((a, v) -> out.put(a, new class_1324(v)));
        return out;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

        public class_5133 method_26867(class_6880<class_1320> attribute) { bases.put(attribute, attribute.comp_349().method_6169()); return this; }
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) { bases.put(attribute, base); return this; }
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(bases)); }
    }

    /** Stand-in side: the default attributes of each entity type, as the game's DefaultAttributeRegistry holds them. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new java.util.concurrent.ConcurrentHashMap<>();

    static class_5133 living() {
        return new class_5133().method_26867(class_5134.field_23716).method_26868(class_5134.field_23719, 0.7)
                .method_26867(class_5134.field_47761).method_26867(class_5134.field_51578).method_26867(class_5134.field_23728);
    }
}
