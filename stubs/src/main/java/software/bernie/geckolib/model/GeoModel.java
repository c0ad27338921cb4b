// Stand-in for GeckoLib's GeoModel: bones come from the geo file on the classpath and animation names
// and lengths from the animation file, so an animation a controller names that the file lacks shows as missing.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    /** Animation names the controllers asked for that the animation file does not hold. */
    public final Set<String> missingAnimations = new LinkedHashSet<>();

    public abstract class_2960 getModelResource(T animatable, GeoRenderer<T> renderer);

    public abstract class_2960 getTextureResource(T animatable, GeoRenderer<T> renderer);

    public abstract class_2960 getAnimationResource(T animatable);

    public Optional<GeoBone> getBone(String name) { return Optional.ofNullable(bones.get(name)); }

    public Map<String, GeoBone> bones() { return bones; }

    /** Loads the geo file's bones afresh (rotations at rest). */
    public void bake(T animatable, GeoRenderer<T> renderer) {
        bones.clear();
        JsonObject geo = read(getModelResource(animatable, renderer));
        for (JsonElement g : geo.getAsJsonArray("minecraft:geometry")) {
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("bones")) {
                JsonObject bone = b.getAsJsonObject();
                int cubes = bone.has("cubes") ? bone.getAsJsonArray("cubes").size() : 0;
                bones.put(bone.get("name").getAsString(), new GeoBone(bone.get("name").getAsString(), cubes));
            }
        }
    }

    /** Animation name to length in ticks, from the animation file. */
    public Map<String, Double> animations(T animatable) {
        Map<String, Double> out = new LinkedHashMap<>();
        JsonObject anims = read(getAnimationResource(animatable)).getAsJsonObject("animations");
        for (var e : anims.entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            // A file without animation_length counts as zero ticks here, so a triggered animation
            // ends after its first frame, while GeckoLib works the length out from the keyframes.
            out.put(e.getKey(), a.has("animation_length") ? a.get("animation_length").getAsDouble() * 20.0 : 0.0);
        }
        return out;
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Map<String, Double> lengths = animations(animatable);
        for (AnimationController<T> c : manager.getAnimationControllers().values()) c.process(animationState, lengths, missingAnimations);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    private static final Map<class_2960, JsonObject> FILES = new java.util.concurrent.ConcurrentHashMap<>();

    /** A geo or animation file, parsed once. */
    private static JsonObject read(class_2960 id) {
        return FILES.computeIfAbsent(id, GeoModel::load);
    }

    private static JsonObject load(class_2960 id) {
        // Files are read from the classpath under assets/namespace/path and kept for the life of
        // the process, while GeckoLib loads them from the game's resources on each reload.
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        var url = GeoModel.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalArgumentException("Unable to find resource: " + id);
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
