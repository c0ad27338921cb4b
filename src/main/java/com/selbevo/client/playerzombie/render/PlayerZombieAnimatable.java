package com.selbevo.client.playerzombie.render;

import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.entity.ZombieAnimations;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 플레이어 좀비의 GeckoLib 애니메이션 대상.
 *
 * <p>{@code movement} 컨트롤러 하나로 idle/move + 기립 trigger를 관리한다. 기립 전환은
 * {@link PlayerZombieModel}의 {@code handleAnimations}에서 instance id별로 이전 단계를 기억해
 * 3단계로 넘어가는 프레임을 잡는다.
 */
public final class PlayerZombieAnimatable implements GeoReplacedEntity {
    private static final String CONTROLLER = "movement";
    private static final String STAND_TRIGGER = "crawl_to_stand";

    /** 모든 플레이어가 공유 — 플레이어별 GeckoLib 상태는 instance id로 분리된다. */
    public static final PlayerZombieAnimatable INSTANCE = new PlayerZombieAnimatable();

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /** instance id → 마지막으로 본 단계(기립 전환 감지용). */
    private final Map<Long, Integer> lastStage = new HashMap<>();

    private PlayerZombieAnimatable() {
    }

    @Override
    public void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar registrar) {
        AnimationController<PlayerZombieAnimatable> controller =
                new AnimationController<>(this, CONTROLLER, 5, state -> {
                    AnimationController<PlayerZombieAnimatable> c = state.getController();
                    // 기립 trigger 재생 중엔 idle/move가 덮어쓰지 않게 한다.
                    if (c.isPlayingTriggeredAnimation()) {
                        return PlayState.CONTINUE;
                    }
                    // This uses the same threshold of 3 as the stand-up trigger and the model's
                    // Y/Z head-axis choice, so change them together.
                    boolean upright = PlayerZombieClientState.worldStage() >= 3;
                    boolean moving = state.isMoving();
                    RawAnimation anim;
                    if (upright) {
                        anim = moving ? ZombieAnimations.STAND_MOVE : ZombieAnimations.STAND_IDLE;
                    } else {
                        anim = moving ? ZombieAnimations.CRAWL_MOVE : ZombieAnimations.CRAWL_IDLE;
                    }
                    c.setAnimation(anim);
                    return PlayState.CONTINUE;
                });
        // 3단계로 넘어가는 프레임에 1회 발화할 트리거 애니 등록.
        controller.triggerableAnim(STAND_TRIGGER, ZombieAnimations.CRAWL_TO_STAND);
        registrar.add(controller);
    }

    /**
     * 모델의 {@code handleAnimations}가 instance별로 호출 — 단계가 3 미만에서 3 이상으로 넘어간
     * 첫 프레임에 기립 trigger를 1회 발화한다.
     */
    void checkStandUpTransition(long instanceId) {
        // The stage is the shared worldStage, not a per-instance value. Every tracked instance
        // fires once, on its own next frame after the change.
        int stage = PlayerZombieClientState.worldStage();
        // put stores the new stage and returns the previous one, so each call both records and
        // compares.
        Integer last = lastStage.put(instanceId, stage);
        // A first sighting never fires, so an instance first seen already upright does not replay
        // the stand-up. For example, 2→3 fires, 3→4 does not, and 3→2→3 fires again.
        if (last == null || last >= 3) {
            return; // 첫 관측이거나 이미 기립 상태 — 전환 없음
        }
        if (stage >= 3) {
            cache.getManagerForId(instanceId).tryTriggerAnimation(CONTROLLER, STAND_TRIGGER);
        }
    }

    /** instance별 전환 추적 초기화. */
    public void resetTransitions() {
        lastStage.clear();
    }

    @Override
    public class_1299<?> getReplacingEntityType() {
        return class_1299.field_6097;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
