package com.selbevo.client.playerzombie;

import com.mojang.blaze3d.systems.RenderSystem;
import com.selbevo.SelbeVoMod;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;

/** 자신이 0단계 좀비일 때 월드 렌더 끝에 패시브 시야, 반향, 소리 마커 패스를 그린다 */
public final class BlindRenderer {

    /** 검은 쿼드의 카메라 전방 거리 */
    static final float QUAD_DEPTH = 0.1F;
    /** 검은 쿼드의 절반 크기 */
    private static final float QUAD_HALF = 2.0F;

    private BlindRenderer() {}

    public static void register() {
        WorldRenderEvents.END.register(BlindRenderer::onEnd);
        SelbeVoMod.LOGGER.info("[SelbeVo] 0단계 블랙아웃 렌더러 등록 완료");
    }

    private static void onEnd(WorldRenderContext context) {
        // Only the local player at stage 0 gets these passes. Other states return before any GL
        // state changes, so nothing needs restoring.
        if (!PlayerZombieClientState.isSelfZombie() || PlayerZombieClientState.selfStage() != 0) return;

        // 깊이/컬링 없이 오버레이로 그린다
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        // Blend starts off, and each pass enables what it needs. The echo pass turns on additive
        // blending itself.
        RenderSystem.disableBlend();

        // 패시브 시야
        PassiveSightRenderer.render(context);

        // 반향 에지
        EchoRenderer.render(context);

        // 소리 마커
        SoundMarkerRenderer.render(context);

        // GL 상태 원복
        RenderSystem.disableBlend();
        // A pass may leave a non-default blend function, such as the echo pass's additive one, so
        // reset it before later rendering.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    /** 카메라 전방에 화면을 덮는 검은(불투명) 쿼드 */
    private static void drawDarkness() {
        // This is a 4x4 quad from -2 to 2 on x and y, at z = -0.1 in camera space, with every
        // vertex opaque black (alpha 255).
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        buffer.method_22912(-QUAD_HALF, -QUAD_HALF, -QUAD_DEPTH).method_1336(0, 0, 0, 255);
        buffer.method_22912(QUAD_HALF, -QUAD_HALF, -QUAD_DEPTH).method_1336(0, 0, 0, 255);
        buffer.method_22912(QUAD_HALF, QUAD_HALF, -QUAD_DEPTH).method_1336(0, 0, 0, 255);
        buffer.method_22912(-QUAD_HALF, QUAD_HALF, -QUAD_DEPTH).method_1336(0, 0, 0, 255);
        class_286.method_43433(buffer.method_60800());
    }
}
