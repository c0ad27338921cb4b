// Stand-in for Minecraft's DoorBlock (class_2323): an openable block.
package net.minecraft;

import java.util.List;

public class class_2323 extends class_2248 {
    public class_2323(class_4970.class_2251 settings) { super(settings); }

    @Override protected List<class_2769<?>> properties() { return List.of(class_2741.field_12537); }

    /**
     * Open means no collision and closed a full cube here; the game's door is a thin panel, open
     * or shut.
     */
    @Override protected class_265 collisionShape(class_2680 state) {
        return state.method_11654(class_2741.field_12537) ? class_265.EMPTY : class_265.FULL;
    }

    public boolean method_30841(class_2680 state) { return state.method_11654(class_2741.field_12537); }

    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (state.method_27852(this) && state.method_11654(class_2741.field_12537) != open) {
            world.method_8652(pos, state.method_11657(class_2741.field_12537, open), 10);
        }
    }
}
