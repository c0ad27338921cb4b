package com.selbevo.client.render;

import com.selbevo.entity.SpecialZombieEntity;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4618;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * 특수 좀비의 눈 오버레이. 1단계부터 {@code head} 뼈에 눈 텍스처를 덧그리고, 어두운 곳에서는
 * 어둠 정도만큼 발광 텍스처를 추가로 그린다.
 */
public class SpecialZombieEyesLayer extends GeoRenderLayer<SpecialZombieEntity> {
    public static final class_2960 EYES_TEXTURE = class_2960.method_60655("selbevo", "textures/entity/special_zombie_eyes.png");
    public static final class_2960 EYES_GLOW_TEXTURE = class_2960.method_60655("selbevo", "textures/entity/special_zombie_eyes_glow.png");
    private static final String HEAD_BONE = "head";

    public SpecialZombieEyesLayer(GeoRenderer<SpecialZombieEntity> renderer) {
        super(renderer);
    }

    @Override
    public void renderForBone(class_4587 poseStack, SpecialZombieEntity animatable, GeoBone bone,
            class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
            float partialTick, int packedLight, int packedOverlay, int renderColor) {
        // 아웃라인 패스와 머리 외의 뼈, 1단계 미만은 건너뛴다.
        if (bufferSource instanceof class_4618 || !HEAD_BONE.equals(bone.getName()) || animatable.getStage() < 1) {
            return;
        }
        getRenderer().renderCubesOfBone(poseStack, bone, bufferSource.getBuffer(class_1921.method_23580(EYES_TEXTURE)),
                packedLight, packedOverlay, renderColor);
        float glowStrength = darknessFactor(animatable.method_37908(), animatable.method_24515());
        if (glowStrength <= 0.02f) {
            return;
        }
        getRenderer().renderCubesOfBone(poseStack, bone, bufferSource.getBuffer(class_1921.method_23026(EYES_GLOW_TEXTURE)),
                15728880, packedOverlay, withAlpha(renderColor, glowStrength));
    }

    /** 0 in full light up to 1 in the dark, from the light level at pos. */
    public static float darknessFactor(class_1937 world, class_2338 pos) {
        int light = world.method_22339(pos);
        return 1.0f - Math.max(0, Math.min(15, light)) / 15.0f;
    }

    /** The colour with its alpha scaled by alpha (0..1). */
    public static int withAlpha(int argb, float alpha) {
        int a = Math.round(((argb >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, alpha)));
        return (a << 24) | (argb & 0x00FFFFFF);
    }
}
