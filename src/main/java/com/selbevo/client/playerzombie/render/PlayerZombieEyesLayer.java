package com.selbevo.client.playerzombie.render;

import com.selbevo.client.playerzombie.PlayerZombieClientState;
import com.selbevo.client.render.SpecialZombieEyesLayer;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4618;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * 플레이어 좀비의 눈 오버레이. {@code head} 뼈에 눈 텍스처를 덧그리고, 어두운 곳에서는
 * 어둠 정도만큼 발광 텍스처를 추가로 그린다.
 */
public class PlayerZombieEyesLayer extends GeoRenderLayer<PlayerZombieAnimatable> {
    /** 눈 텍스처를 그릴 뼈. */
    private static final String HEAD_BONE = "head";

    private final PlayerZombieRenderer parent;

    public PlayerZombieEyesLayer(PlayerZombieRenderer renderer) {
        super(renderer);
        this.parent = renderer;
    }

    @Override
    public void renderForBone(class_4587 poseStack, PlayerZombieAnimatable animatable, GeoBone bone,
            class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
            float partialTick, int packedLight, int packedOverlay, int renderColor) {
        // 아웃라인 렌더 패스에서는 눈을 그리지 않는다.
        if (bufferSource instanceof class_4618) {
            return;
        }
        if (!HEAD_BONE.equals(bone.getName())) {
            return; // 눈은 머리에만 — 다른 파츠는 건너뛴다
        }
        if (PlayerZombieClientState.worldStage() < 1) {
            return; // 단계 1 미만이면 눈 없음
        }
        class_1921 eyes = class_1921.method_23580(SpecialZombieEyesLayer.EYES_TEXTURE);
        class_4588 eyesBuffer = bufferSource.getBuffer(eyes);
        // From stage 1 on the base eyes are always drawn; the glow is only ever added on top of
        // them.
        getRenderer().renderCubesOfBone(poseStack, bone, eyesBuffer, packedLight, packedOverlay, renderColor);

        class_1297 entity = this.parent.getCurrentEntity();
        float glowStrength = entity == null ? 0f
                : SpecialZombieEyesLayer.darknessFactor(entity.method_37908(), entity.method_24515());
        // A null entity gives 0, so no glow is drawn. Strengths up to 0.02 also skip the second
        // draw.
        if (glowStrength <= 0.02f) {
            return;
        }
        // 최대 밝기로 발광시키되, 어둠 정도를 알파에 곱해 페이드한다.
        int glowColor = SpecialZombieEyesLayer.withAlpha(renderColor, glowStrength);
        class_1921 glow = class_1921.method_23026(SpecialZombieEyesLayer.EYES_GLOW_TEXTURE);
        class_4588 glowBuffer = bufferSource.getBuffer(glow);
        // The glow pass uses its own fixed light value instead of packedLight, while the base eyes
        // above use the world's light.
        getRenderer().renderCubesOfBone(poseStack, bone, glowBuffer, 15728880, packedOverlay, glowColor);
    }
}
