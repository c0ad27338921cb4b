package com.selbevo.client.compat;

import net.fabricmc.loader.api.FabricLoader;

/** Iris 셰이더 팩 사용 여부 — Iris가 없으면 API 클래스를 건드리지 않는다. */
public final class IrisCompat {
    private IrisCompat() {}

    public static boolean shaderPackInUse() {
        // The Iris API class is touched only once the mod is known to be loaded.
        return FabricLoader.getInstance().isModLoaded("iris")
                && net.irisshaders.iris.api.v0.IrisApi.getInstance().isShaderPackInUse();
    }
}
