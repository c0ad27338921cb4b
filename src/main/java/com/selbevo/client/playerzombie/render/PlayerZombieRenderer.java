/*
 * Builds and holds the GeckoLib renderer for zombified players. It is created when Fabric's
 * living-entity feature-renderer callback fires for the player type, and callers fetch it through
 * instance().
 */
package com.selbevo.client.playerzombie.render;

import com.selbevo.SelbeVoMod;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_742;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

/**
 * 좀비가 된 플레이어를 GeckoLib 모델로 대체 렌더링하는 렌더러. 플레이어 엔티티의 피처 렌더러
 * 등록 시점에 인스턴스를 만들어 보관한다.
 */
public final class PlayerZombieRenderer extends GeoReplacedEntityRenderer<class_742, PlayerZombieAnimatable> {
    /**
     * Stays null until that callback runs for the player type. Each such call replaces it, and
     * volatile makes the new value visible to readers on other threads.
     */
    private static volatile PlayerZombieRenderer instance;

    private PlayerZombieRenderer(class_5617.class_5618 context) {
        super(context, new PlayerZombieModel(), PlayerZombieAnimatable.INSTANCE);
        this.field_4673 = 0.5F; // 그림자 반경
        // The eyes layer keeps this renderer so it can read the entity currently being drawn.
        addRenderLayer(new PlayerZombieEyesLayer(this));
    }

    public static void register() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            if (entityType == class_1299.field_6097) {
                instance = new PlayerZombieRenderer(context);
            }
        });
        SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 플레이어 GeckoLib 렌더러 등록 완료");
    }

    public static PlayerZombieRenderer instance() {
        return instance;
    }
}
