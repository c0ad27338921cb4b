/*
 * Draws the special zombie through GeckoLib with fixed geometry, texture and animation files, with
 * the eyes layer on top. Each frame, after the file animation has posed the bones, Model adds its
 * own turn to the head. While the entity's shake counter is above the evolution pause, that turn
 * is a damped side-to-side shake with an upward tilt. During the pause it adds nothing, and once
 * the counter is zero the head turns toward where the entity looks.
 */
package com.selbevo.client.render;

import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.swarm.SwarmState;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * 특수 좀비 GeckoLib 렌더러. 모델·텍스처·애니메이션은 플레이어 좀비와 같은 {@code special_zombie.*}를 쓰고,
 * 애니메이션 컨트롤러는 엔티티 자신의 것({@code ZombieAnimControllers})이다.
 */
public class SpecialZombieRenderer extends GeoEntityRenderer<SpecialZombieEntity> {
    public SpecialZombieRenderer(class_5617.class_5618 context) {
        super(context, new Model());
        this.field_4673 = 0.5F; // 그림자 반경
        // The layer redraws the head bone's cubes through this renderer, so the eyes follow
        // whatever turn Model gives the head.
        addRenderLayer(new SpecialZombieEyesLayer(this));
    }

    /** The model, whose head shakes with the entity's own synced shake and follows its look otherwise. */
    static final class Model extends GeoModel<SpecialZombieEntity> {
        private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

        @Override
        public class_2960 getModelResource(SpecialZombieEntity animatable, GeoRenderer<SpecialZombieEntity> renderer) {
            return class_2960.method_60655("selbevo", "geo/special_zombie.geo.json");
        }

        @Override
        public class_2960 getTextureResource(SpecialZombieEntity animatable, GeoRenderer<SpecialZombieEntity> renderer) {
            return class_2960.method_60655("selbevo", "textures/entity/special_zombie.png");
        }

        @Override
        public class_2960 getAnimationResource(SpecialZombieEntity animatable) {
            return class_2960.method_60655("selbevo", "animations/special_zombie.animation.json");
        }

        @Override
        public void setCustomAnimations(SpecialZombieEntity animatable, long instanceId,
                AnimationState<SpecialZombieEntity> animationState) {
            super.setCustomAnimations(animatable, instanceId, animationState);
            GeoBone head = getBone("head").orElse(null);
            // Without a head bone in the geometry there is nothing to turn, so the frame keeps its
            // animated pose.
            if (head == null) {
                return;
            }
            // Every turn below is added to the head's current rotation rather than set, so the
            // animated pose stays underneath. From stage 3 the sideways turn goes on the Y axis,
            // and below stage 3 on the Z axis.
            int shake = animatable.getShakeTicks();
            boolean upright = animatable.getStage() >= 3;
            // Same split as PlayerZombieModel: shake above 40, still from 40 to 1, look-follow at 0.
            if (shake > SwarmState.EVO_PAUSE_TICKS) {
                // The counter runs down through the shake and then the pause. With a 300-tick
                // shake, a counter of 340 gives elapsed 0 and 41 gives 299, and the partial tick
                // smooths the motion between ticks.
                float elapsed = (SwarmState.SHAKE_DURATION_TICKS - (shake - SwarmState.EVO_PAUSE_TICKS))
                        + animationState.getPartialTick();
                // The low ten bits of the instance id, times 0.137, shift the 6-tick wave by up to
                // about 140 ticks, so zombies shaking together swing out of step.
                float shakeRad = HeadShakeMath.shakeDeg(elapsed, (instanceId & 1023) * 0.137f) * DEG_TO_RAD;
                head.setRotX(head.getRotX() - HeadShakeMath.shakePitchDeg(elapsed) * DEG_TO_RAD);
                if (upright) {
                    head.setRotY(head.getRotY() + shakeRad);
                } else {
                    head.setRotZ(head.getRotZ() + shakeRad);
                }
            } else if (shake <= 0) {
                EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                if (data != null) {
                    // Yaw is clamped to ±180° and pitch to ±45° before the radian conversion, so
                    // an extreme look never bends the head past those limits.
                    float yaw = class_3532.method_15363(data.netHeadYaw(), -180f, 180f) * DEG_TO_RAD;
                    head.setRotX(head.getRotX() + class_3532.method_15363(data.headPitch(), -45f, 45f) * DEG_TO_RAD);
                    if (upright) {
                        head.setRotY(head.getRotY() + yaw);
                    } else {
                        head.setRotZ(head.getRotZ() + yaw);
                    }
                }
            }
        }
    }
}
