// Stand-in for Minecraft's TrapdoorBlock (class_2533): an openable block.
package net.minecraft;

import java.util.List;

public class class_2533 extends class_2248 {
    public class_2533(class_4970.class_2251 settings) { super(settings); }

    @Override protected List<class_2769<?>> properties() { return List.of(class_2741.field_12537); }

    @Override protected class_265 collisionShape(class_2680 state) {
        return state.method_11654(class_2741.field_12537) ? class_265.EMPTY : class_265.FULL;
    }
}
