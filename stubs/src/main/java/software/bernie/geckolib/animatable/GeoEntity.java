// Stand-in for GeckoLib's GeoEntity: an entity animatable whose animations are triggered by entity id.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((class_1297) this).method_5628()).tryTriggerAnimation(controllerName, animName);
    }
}
