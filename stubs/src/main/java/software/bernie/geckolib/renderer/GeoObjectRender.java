// Part of the GeckoLib stand-in: one frame of a Geo renderer (bake bones, run the controllers and custom
// animations, then each layer per bone).
package software.bernie.geckolib.renderer;

import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

final class GeoObjectRender {
    private GeoObjectRender() {}

    static <T extends GeoAnimatable> void render(GeoRenderer<T> renderer, T animatable, class_1297 entity, List<GeoRenderLayer<T>> layers,
            float partialTick, class_4597 bufferSource) {
        GeoModel<T> model = renderer.getGeoModel();
        model.bake(animatable, renderer);
        var v = entity.method_18798();
        boolean moving = v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350 > 1.0E-6;
        AnimationState<T> state = new AnimationState<>(animatable, 0, moving ? 1 : 0, partialTick, moving);
        float bodyYaw = entity instanceof class_1309 l ? l.field_6283 : entity.method_36454();
        float headYaw = entity instanceof class_1309 l ? l.method_5791() : entity.method_36454();
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(headYaw - bodyYaw, entity.method_36455()));
        model.handleAnimations(animatable, entity.method_5628(), state, partialTick);
        class_1921 type = class_1921.method_23580(model.getTextureResource(animatable, renderer));
        class_4587 pose = new class_4587();
        // Only the layers run, once per bone in a flat loop; GeckoLib walks the bone tree and
        // draws each bone's cubes too.
        for (GeoBone bone : model.bones().values()) {
            for (GeoRenderLayer<T> layer : layers) {
                // Light, overlay and colour are fixed and the pose stack is new, where GeckoLib
                // passes the frame's own values.
                layer.renderForBone(pose, animatable, bone, type, bufferSource, bufferSource.getBuffer(type), partialTick, 15728880, 0, -1);
            }
        }
    }
}
