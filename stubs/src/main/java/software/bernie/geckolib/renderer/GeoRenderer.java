// Stand-in for GeckoLib's GeoRenderer: drawing a bone's cubes puts their vertices in the buffer.
package software.bernie.geckolib.renderer;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    default void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, int packedOverlay, int colour) {
        for (int i = 0; i < bone.cubeCount() * 24; i++) buffer.method_22912(0, 0, 0);
    }
}
