// Stand-in for GeckoLib's AnimationState: whether the animatable moves, the partial tick and the frame's data.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.constant.dataticket.DataTicket;

public class AnimationState<T extends GeoAnimatable> {
    private final float partialTick;
    private final boolean moving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        // Limb swing, its amount and the animatable are dropped here, while GeckoLib's state keeps
        // them and hands them back through getters.
        this.partialTick = partialTick;
        this.moving = isMoving;
    }

    public float getPartialTick() { return partialTick; }
    public boolean isMoving() { return moving; }

    public AnimationController<T> getController() { return controller; }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
}
