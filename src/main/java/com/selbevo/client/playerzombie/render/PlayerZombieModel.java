/*
 * Supplies the player-zombie GeckoLib model with fixed geometry, texture and animation ids, and
 * adds head rotation on top of the pose the controller sets. Each frame, handleAnimations first
 * has the shared animatable check this instance for the stand-up transition, then
 * setCustomAnimations adds either the infection shake or look-following to the head bone. Both
 * read the world stage and shake countdown from PlayerZombieClientState, so every player zombie
 * follows the same client-wide state.
 */
package com.selbevo.client.playerzombie.render;

import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.client.render.HeadShakeMath;
import com.selbevo.swarm.SwarmState;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * 플레이어 좀비의 GeckoLib 모델 — {@code assets/selbevo/geo|textures|animations/}의
 * {@code special_zombie.*}을 리소스 ID로 지정한다.
 *
 * <p>{@link #setCustomAnimations}에서 "head" 뼈에 회전을 더한다:
 * <ul>
 *   <li>{@code worldShakeTicks} > 40: 감염 진행 쉐이크(시선 추종 없음).</li>
 *   <li>{@code worldShakeTicks} <= 0: 시선 추종 — yaw ±180°, pitch ±45°로 클램프해 적용.</li>
 * </ul>
 * 좌우 회전은 3단계 이상이면 Y축, 그 미만이면 Z축에 더한다.
 */
public class PlayerZombieModel extends GeoModel<PlayerZombieAnimatable> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    /** 시선 추종 yaw 한계(도). */
    private static final float HEAD_YAW_CLAMP = 180f;

    @Override
    public class_2960 getModelResource(PlayerZombieAnimatable animatable,
            GeoRenderer<PlayerZombieAnimatable> renderer) {
        return class_2960.method_60655("selbevo", "geo/special_zombie.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PlayerZombieAnimatable animatable,
            GeoRenderer<PlayerZombieAnimatable> renderer) {
        return class_2960.method_60655("selbevo", "textures/entity/special_zombie.png");
    }

    @Override
    public class_2960 getAnimationResource(PlayerZombieAnimatable animatable) {
        return class_2960.method_60655("selbevo", "animations/special_zombie.animation.json");
    }

    @Override
    public void handleAnimations(PlayerZombieAnimatable animatable, long instanceId,
            AnimationState<PlayerZombieAnimatable> animationState,
            float partialTick) {
        // 기립 전환 프레임 감지 — instance별 1회 발화
        animatable.checkStandUpTransition(instanceId);
        // The transition check runs before super, so a stand trigger fired on this frame is
        // already requested when the superclass advances the controllers.
        super.handleAnimations(animatable, instanceId, animationState, partialTick);
    }

    @Override
    public void setCustomAnimations(PlayerZombieAnimatable animatable, long instanceId,
            AnimationState<PlayerZombieAnimatable> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        GeoBone head = getBone("head").orElse(null);
        if (head == null) {
            return;
        }
        int shake = PlayerZombieClientState.worldShakeTicks();
        int stage = PlayerZombieClientState.worldStage();
        // Three cases: shake above the pause threshold plays the shake, zero or below follows the
        // look direction, and values in between add no rotation, so the head keeps its animated
        // pose during the pause.
        if (shake > SwarmState.EVO_PAUSE_TICKS) {
            // 감염 진행 쉐이크 — 남은 쉐이크 틱으로 경과 시간을 계산해 고개를 흔든다.
            float partialTick = animationState.getPartialTick();
            int shakeRemaining = shake - SwarmState.EVO_PAUSE_TICKS;
            // Because shake counts down, elapsed counts up. At shake = EVO_PAUSE_TICKS +
            // SHAKE_DURATION_TICKS it is just partialTick, and it nears SHAKE_DURATION_TICKS as
            // shake falls to the threshold.
            float elapsed = (SwarmState.SHAKE_DURATION_TICKS - shakeRemaining) + partialTick;
            // The low 10 bits give 0 to 1023, so the offset lies between 0 and about 140.2.
            float idOffset = (instanceId & 1023) * 0.137f; // 인스턴스별 위상 오프셋
            float shakeRad = HeadShakeMath.shakeDeg(elapsed, idOffset) * DEG_TO_RAD;
            float upRad = -HeadShakeMath.shakePitchDeg(elapsed) * DEG_TO_RAD;
            head.setRotX(head.getRotX() + upRad);
            // Stage 3 is the same threshold at which the animatable switches from crawl to stand
            // animations.
            if (stage >= 3) {
                head.setRotY(head.getRotY() + shakeRad);
            } else {
                head.setRotZ(head.getRotZ() + shakeRad);
            }
        } else if (shake <= 0) {
            EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Without entity model data, look-following is skipped for this frame.
            if (data != null) {
                // 시선 추종 — 각도 클램프 후 적용
                float yaw = class_3532.method_15363(data.netHeadYaw(), -HEAD_YAW_CLAMP, HEAD_YAW_CLAMP) * DEG_TO_RAD;
                float pitch = class_3532.method_15363(data.headPitch(), -45f, 45f) * DEG_TO_RAD;
                head.setRotX(head.getRotX() + pitch);
                if (stage >= 3) {
                    head.setRotY(head.getRotY() + yaw);
                } else {
                    head.setRotZ(head.getRotZ() + yaw);
                }
            }
        }
    }
}
