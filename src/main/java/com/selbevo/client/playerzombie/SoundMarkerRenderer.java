/*
 * Draws a glow billboard for each tracked sound marker during world rendering. render reads
 * SoundMarkerTracker's current list, sets additive blending and the glow texture, and batches one
 * quad per marker into a single buffer. emit builds each quad in camera-relative space, faces it
 * toward the camera, sizes it by distance and tints it by whether the marker is living. Markers
 * that SoundMarkerOutlines has outlined are skipped here.
 */
package com.selbevo.client.playerzombie;

/**
 * 소리 마커 광원. 마커 위치에 카메라를 향하는 빌보드 쿼드를 가산 블렌딩으로 그린다.
 * 살아있는 대상은 적색, 환경음은 청색. 외곽선이 걸린 마커({@link SoundMarkerOutlines})는 건너뛴다.
 */
final class SoundMarkerRenderer {

    private SoundMarkerRenderer() {
    }

    private static final net.minecraft.class_2960 GLOW_TEXTURE =
            net.minecraft.class_2960.method_60655("selbevo", "textures/misc/sound_glow.png");

    /** 거리당 패치 크기 — 멀수록 커져 먼 마커도 작아지지 않는다. */
    private static final float SIZE_PER_DIST = 0.035F;
    private static final float MIN_HALF = 0.3F;
    private static final float MAX_HALF = 4.0F;
    /** 쿼드 전체 배율. */
    private static final float QUAD_SCALE = 2.4F;
    /** 살아있는 대상 마커 색. */
    private static final float[] LIVING_RGB = {1.0F, 0.24F, 0.16F};
    /** 환경음 마커 색. */
    private static final float[] ENV_RGB = {0.24F, 0.50F, 1.0F};

    static void render(net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext context) {
        java.util.List<SoundMarkerTracker.Tracked> markers = SoundMarkerTracker.markers();
        if (markers.isEmpty()) {
            return;
        }
        // emit subtracts this camera position from each marker, so vertices are small
        // camera-relative floats instead of large world coordinates.
        net.minecraft.class_243 cam = context.camera().method_19326();
        org.joml.Matrix4f view = context.positionMatrix();

        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        // With SRC_ALPHA, ONE the alpha-scaled colour is added to what is behind it, so
        // overlapping glows brighten and a fading alpha dims a marker without darkening the scene.
        com.mojang.blaze3d.systems.RenderSystem.blendFunc(
                com.mojang.blaze3d.platform.GlStateManager.class_4535.SRC_ALPHA,
                com.mojang.blaze3d.platform.GlStateManager.class_4534.ONE); // 가산 블렌딩
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.class_10142.field_53880);
        com.mojang.blaze3d.systems.RenderSystem.setShaderTexture(0, GLOW_TEXTURE);
        net.minecraft.class_289 tessellator = net.minecraft.class_289.method_1348();

        net.minecraft.class_287 buffer = tessellator.method_60827(
                net.minecraft.class_293.class_5596.field_27382,
                net.minecraft.class_290.field_1575);
        for (SoundMarkerTracker.Tracked m : markers) {
            // 외곽선으로 표시되는 대상은 광원을 그리지 않는다.
            if (SoundMarkerOutlines.isOutlined(m.entityId)) {
                continue;
            }
            emit(buffer, view, cam, m);
        }
        // The null check covers the case where no quad was written, for example when every marker
        // was outlined or faded out.
        net.minecraft.class_9801 built = buffer.method_60794();
        if (built != null) {
            net.minecraft.class_286.method_43433(built);
        }
    }

    private static void emit(net.minecraft.class_287 buffer, org.joml.Matrix4f view,
                             net.minecraft.class_243 cam, SoundMarkerTracker.Tracked m) {
        float alpha = m.alpha();
        // 카메라→마커 방향에 수직인 두 축(오른쪽/위)으로 빌보드를 편다.
        float cx = (float) (m.x - cam.field_1352);
        float cy = (float) (m.y - cam.field_1351);
        float cz = (float) (m.z - cam.field_1350);
        float dist = (float) Math.sqrt(cx * cx + cy * cy + cz * cz);
        // Alpha at or below zero means the marker has fully faded and adds nothing under additive
        // blending.
        if (alpha <= 0) {
            return;
        }
        if (dist < 0.05F) {
            return; // 카메라와 거의 겹치면 그리지 않는다
        }
        float lx = cx / dist;
        float ly = cy / dist;
        float lz = cz / dist;
        float horiz = (float) Math.sqrt(lx * lx + lz * lz);
        float rx;
        float ry;
        float rz;
        // The right axis is the horizontal perpendicular (-lz, 0, lx), normalised by horiz;
        // looking straight up or down makes horiz near zero, so a fixed x axis replaces the
        // division.
        if (horiz < 1e-4F) { // 마커가 카메라 바로 위/아래일 때
            rx = 1F;
            ry = 0F;
            rz = 0F;
        } else {
            rx = -lz / horiz;
            ry = 0F;
            rz = lx / horiz;
        }
        // Up is the cross product right × look; both are unit length and perpendicular, so up is
        // unit length too.
        float ux = ry * lz - rz * ly;
        float uy = rz * lx - rx * lz;
        float uz = rx * ly - ry * lx;

        // At 20 blocks, 20 × 0.035 = 0.7 lies inside the clamp, so the half-size is 0.7 × 2.4 =
        // 1.68; at 5 blocks, 0.175 clamps to 0.3 (0.72); beyond about 114 blocks it caps at 4.0
        // (9.6).
        float s = net.minecraft.class_3532.method_15363(dist * SIZE_PER_DIST, MIN_HALF, MAX_HALF)
                * QUAD_SCALE;
        float ax = rx * s, ay = ry * s, az = rz * s;
        float bx = ux * s, by = uy * s, bz = uz * s;
        float[] rgb = m.living ? LIVING_RGB : ENV_RGB;
        float r = rgb[0], g = rgb[1], b = rgb[2];
        // The corners go center −a−b, +a−b, +a+b, −a+b, with UVs matching those signs so the
        // texture maps onto the whole quad.
        buffer.method_22918(view, cx - ax - bx, cy - ay - by, cz - az - bz)
                .method_22913(0F, 0F).method_22915(r, g, b, alpha);
        buffer.method_22918(view, cx + ax - bx, cy + ay - by, cz + az - bz)
                .method_22913(1F, 0F).method_22915(r, g, b, alpha);
        buffer.method_22918(view, cx + ax + bx, cy + ay + by, cz + az + bz)
                .method_22913(1F, 1F).method_22915(r, g, b, alpha);
        buffer.method_22918(view, cx - ax + bx, cy - ay + by, cz - az + bz)
                .method_22913(0F, 1F).method_22915(r, g, b, alpha);
    }
}
