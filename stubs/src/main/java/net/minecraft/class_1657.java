// Stand-in for Minecraft's PlayerEntity (class_1657): name, permission level, game-mode flags, messages, drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    static {
        class_5132.DEFAULTS.put(class_1299.field_6097, class_5132.living().method_26868(class_5134.field_23719, 0.1)
                .method_26868(class_5134.field_23721, 1.0).method_26866());
    }

    private final String name;
    public class_1703 field_7512 = new class_1703();
    private final class_1702 hunger = new class_1702();
    /** Chat lines and action-bar lines this player was sent, as texts. */
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    protected class_1657(class_1937 world, String name, java.util.UUID uuid) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public abstract boolean method_7325();
    public abstract boolean method_7337();
    public abstract boolean method_64475(int level);

    /**
     * Only stores the text in chat or actionBar by the overlay flag; the game's server player
     * sends it to the client instead.
     */
    public void method_7353(class_2561 message, boolean overlay) { (overlay ? actionBar : chat).add(message); }

    public class_1702 method_7344() { return hunger; }

    /**
     * Both flags are ignored and the item gets no throw velocity or pickup delay, unlike the
     * game's player.
     */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, method_23317(), method_23320() - 0.3, method_23321(), stack);
        world.method_8649(item);
        return item;
    }

    @Override protected class_4048 method_55694(class_4050 pose) {
        return pose == class_4050.field_18079 ? class_4048.method_18384(0.6f, 0.6f).method_55685(0.4f) : super.method_55694(pose);
    }
}
