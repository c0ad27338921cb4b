// Stand-in for Minecraft's ConnectingBlock (class_2429): the six facing properties.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_2429 extends class_2248 {
    public static final Map<class_2350, class_2746> field_11329;

    static {
        Map<class_2350, class_2746> m = new EnumMap<>(class_2350.class);
        m.put(class_2350.field_11033, class_2746.method_11825("down"));
        m.put(class_2350.field_11036, class_2746.method_11825("up"));
        m.put(class_2350.field_11043, class_2746.method_11825("north"));
        m.put(class_2350.field_11035, class_2746.method_11825("south"));
        m.put(class_2350.field_11039, class_2746.method_11825("west"));
        // Each facing gets a new property here, whereas Minecraft's map holds the shared ones from
        // Properties.
        m.put(class_2350.field_11034, class_2746.method_11825("east"));
        field_11329 = java.util.Collections.unmodifiableMap(m);
    }

    public class_2429(class_4970.class_2251 settings) { super(settings); }
}
