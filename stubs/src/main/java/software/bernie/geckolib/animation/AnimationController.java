// Stand-in for GeckoLib's AnimationController: a state handler, triggerable animations and the current
// animation. A triggered animation plays for its length (from the animation file) before the handler's
// choice shows again.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation current;
    private RawAnimation triggered;
    private double triggeredTicks;
    /** Every animation this controller started, in order. */
    public final List<RawAnimation> history = new ArrayList<>();

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerable.put(animName, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerable.get(animName);
        if (anim == null) return false;
        triggered = anim;
        triggeredTicks = 0;
        start(anim);
        return true;
    }

    public boolean isPlayingTriggeredAnimation() { return triggered != null; }

    public void setAnimation(RawAnimation animation) {
        if (animation != current) start(animation);
    }

    public RawAnimation getCurrentRawAnimation() { return current; }

    private void start(RawAnimation anim) {
        current = anim;
        history.add(anim);
    }

    /** One frame: the handler runs; a triggered animation advances and ends after its length in ticks. */
    public PlayState process(AnimationState<T> state, Map<String, Double> lengthTicks, Set<String> missing) {
        state.controller = this;
        PlayState result = handler.handle(state);
        if (current != null) {
            for (RawAnimation.Stage s : current.getAnimationStages()) if (!lengthTicks.containsKey(s.animationName())) missing.add(s.animationName());
        }
        if (triggered != null) {
            triggeredTicks += 1;
            double len = 0;
            for (RawAnimation.Stage s : triggered.getAnimationStages()) len += lengthTicks.getOrDefault(s.animationName(), 0.0);
            if (triggeredTicks >= len) triggered = null;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
