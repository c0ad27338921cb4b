// Stand-in for Minecraft's RenderSystem: render state calls do nothing here (no renderer).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.class_10156;
import net.minecraft.class_2960;

public final class RenderSystem {
    private RenderSystem() {}

    /**
     * Empty here, unlike Minecraft, where these calls change OpenGL render state.
     */
    public static void disableDepthTest() {}
    public static void enableDepthTest() {}
    public static void depthMask(boolean mask) {}
    public static void disableCull() {}
    public static void enableCull() {}
    public static void disableBlend() {}
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {}
    public static void setShader(class_10156 key) {}
    public static void setShaderTexture(int unit, class_2960 texture) {}
    public static void resetTextureMatrix() {}
}
