// Stand-in for GeckoLib's RawAnimation: a list of stages, each an animation name.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    /**
     * Looping and play-once stages are stored alike here, while GeckoLib records a loop type on
     * each stage.
     */
    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName)); return this; }

    public RawAnimation thenPlay(String animationName) { stages.add(new Stage(animationName)); return this; }

    public List<Stage> getAnimationStages() { return stages; }

    @Override public String toString() { return stages.toString(); }

    public record Stage(String animationName) {}
}
