// Stand-in for Fabric API's ServerLivingEntityEvents (ALLOW_* stop at the first false).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class, hs -> (e, s, a) -> {
        for (AllowDamage h : hs) if (!h.allowDamage(e, s, a)) return false;
        return true;
    });
    public static final Event<AllowDeath> ALLOW_DEATH = EventFactory.createArrayBacked(AllowDeath.class, hs -> (e, s, a) -> {
        for (AllowDeath h : hs) if (!h.allowDeath(e, s, a)) return false;
        return true;
    });
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class, hs -> (e, s) -> { for (AfterDeath h : hs) h.afterDeath(e, s); });

    @FunctionalInterface public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
    @FunctionalInterface public interface AllowDeath { boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount); }
    @FunctionalInterface public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
