// Stand-in for GeckoLib's AnimatableManager: the controllers the animatable registers, by name.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> c : registrar.controllers) controllers.put(c.getName(), (AnimationController<T>) c);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public void tryTriggerAnimation(String controllerName, String animName) {
        if (controllerName == null) {
            for (AnimationController<T> c : controllers.values()) if (c.tryTriggerAnimation(animName)) return;
            return;
        }
        AnimationController<T> c = controllers.get(controllerName);
        if (c != null) c.tryTriggerAnimation(animName);
    }

    public static final class ControllerRegistrar {
        final java.util.List<AnimationController<?>> controllers = new java.util.ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(java.util.List.of(added));
            return this;
        }
    }
}
