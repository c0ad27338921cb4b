// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): the game mode, and the host's
// block breaking and use actions with the Fabric callbacks fired where the game fires them.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 player;
    class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) { this.player = player; }

    public class_1934 method_14257() { return gameMode; }

    /** The player breaks the block at pos: the attack callback may refuse, else it breaks and AFTER fires. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_1269 r = AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, class_2350.field_11036);
        if (r != class_1269.field_5811) return false;
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        return true;
    }

    public class_1269 method_14262(class_3965 hit) {
        return UseBlockCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, hit);
    }

    public class_1269 method_14256() {
        return UseItemCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808);
    }

    public class_1269 useEntity(class_1297 target) {
        return UseEntityCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, target, new class_3966(target));
    }
}
