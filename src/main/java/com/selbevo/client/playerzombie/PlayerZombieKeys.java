package com.selbevo.client.playerzombie;

/**
 * 좀비 페르소나 키 — 설정 화면을 여는 {@code H} 키.
 */
public final class PlayerZombieKeys {

    private PlayerZombieKeys() {
    }

    /** 설정 화면을 여는 키(기본 H). 조작 설정에서 재지정 가능. */
    private static net.minecraft.class_304 settingsKey;

    public static void register() {
        settingsKey = net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(
                new net.minecraft.class_304(
                        "key.selbevo.settings",
                        net.minecraft.class_3675.class_307.field_1668,
                        // H 키
                        72,
                        "key.categories.selbevo"));

        // 매 클라 틱마다 H 누름 감지.
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK
                .register(client -> {
                    // Drains every press queued since the last tick so none are handled on a later
                    // tick.
                    while (settingsKey.method_1436()) {
                        // 플레이어가 있고 다른 화면이 열려 있지 않을 때만 연다.
                        if (client.field_1724 != null && client.field_1755 == null) {
                            // Opens only in a world with no other screen showing. A press in a
                            // menu is consumed and ignored.
                            client.method_1507(new com.selbevo.client.playerzombie
                                    .SelbeVoSettingsScreen());
                        }
                    }
                });
        com.selbevo.SelbeVoMod.LOGGER.info("[SelbeVo] 설정 키(H) 등록 완료");
    }

}
