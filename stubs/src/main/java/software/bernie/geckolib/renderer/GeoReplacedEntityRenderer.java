// Stand-in for GeckoLib's GeoReplacedEntityRenderer: draws an animatable in place of another entity.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<E extends class_1297, T extends GeoAnimatable> extends class_897<E, class_10017> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final T animatable;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected E currentEntity;

    public GeoReplacedEntityRenderer(class_5617.class_5618 context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }

    public E getCurrentEntity() { return currentEntity; }

    public GeoReplacedEntityRenderer<E, T> addRenderLayer(GeoRenderLayer<T> layer) { renderLayers.add(layer); return this; }

    /** Renders the entity (as the animatable) for one frame into bufferSource. */
    public void render(E entity, float partialTick, class_4597 bufferSource) {
        currentEntity = entity;
        // Like GeoEntityRenderer here, this takes no pose stack or packed light, unlike GeckoLib's
        // render.
        GeoObjectRender.render(this, animatable, entity, renderLayers, partialTick, bufferSource);
    }
}
