package com.selbevo.client.playerzombie;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * 자기 좀비 HUD — 좀비일 때만 좌상단에 그린다:
 *  - 좀비 단계
 *  - 에코 안내(쿨다운 중이면 잔여 초)
 *  - 1단계 이상: 핑 안내
 *  - 2단계 이상: 투명화 상태
 *  - 4단계: 포위 — 주변 무리 수가 충분한지
 *
 * 자기 좀비가 아니거나 HUD가 숨겨져 있으면 아무것도 그리지 않는다.
 */
public final class PlayerZombieHud {

    private PlayerZombieHud() {
    }

    private static final int X = 4;
    private static final int Y = 4;
    private static final int LINE_HEIGHT = 10;
    private static final int COLOR = 0xFFE0E0E0;
    private static final int COLOR_ON = 0xFF80FF80;
    private static final int COLOR_OFF = 0xFFFF8080;

    public static void register() {
        HudRenderCallback.EVENT.register(PlayerZombieHud::render);
        com.selbevo.SelbeVoMod.LOGGER.info("[SelbeVo] 좀비 HUD 등록 완료");
    }

    private static void render(net.minecraft.class_332 ctx,
                               net.minecraft.class_9779 tickCounter) {
        if (!PlayerZombieClientState.isSelfZombie()) {
            return;
        }
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // 로컬 플레이어 없음 = 월드에 없음. HUD 숨김(F1) 중이면 그리지 않는다.
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        // Lines are cumulative by stage. Stage 3 shows stage, echo, ping and stealth; stage 4 adds
        // the encircle line. Stage 0 shows only stage and echo.
        int stage = PlayerZombieClientState.selfStage();
        int y = Y;
        // 단계 표시.
        y = line(ctx, client, net.minecraft.class_2561.method_43469(
                "selbevo.hud.stage", stage), COLOR, y);

        // 에코 — 쿨 0이면 가용 안내, 쿨 중이면 잔여 초.
        y = echoLine(ctx, client, y);

        if (stage >= 1) {
            y = line(ctx, client, net.minecraft.class_2561.method_43469(
                    "selbevo.hud.ping", PlayerZombieAbilityKeys.pingKeyText()), COLOR, y);
        }
        if (stage >= 2) {
            boolean on = PlayerZombieClientState.isStealthed(
                    client.field_1724.method_5667());
            y = line(ctx, client, net.minecraft.class_2561.method_43469(
                    on ? "selbevo.hud.stealth_on" : "selbevo.hud.stealth_off",
                    PlayerZombieAbilityKeys.stealthKeyText()), on ? COLOR_ON : COLOR, y);
        }
        // Matches 4 exactly, so a stage above 4 would show no encircle line.
        if (stage == 4) {
            int nearby = NearbySwarmCache.count(client);
            // 포위에 필요한 주변 무리 수: 12
            boolean ready = nearby >= 12;
            // 12 appears twice, in the test and in the "lacking" text. Both must change together.
            net.minecraft.class_2561 text = ready
                    ? net.minecraft.class_2561.method_43469(
                            "selbevo.hud.encircle_ready",
                            PlayerZombieAbilityKeys.encircleKeyText())
                    : net.minecraft.class_2561.method_43469(
                            "selbevo.hud.encircle_lack",
                            nearby, 12,
                            PlayerZombieAbilityKeys.encircleKeyText());
            // This is the last line, so the returned y is not needed.
            line(ctx, client, text, ready ? COLOR_ON : COLOR_OFF, y);
        }
    }

    /** 에코 한 줄 — EchoScanner 쿨 잔여를 읽어 가용/쿨타임을 표기. */
    private static int echoLine(net.minecraft.class_332 ctx, net.minecraft.class_310 client,
                                int y) {
        // Zero or below means echo is available. Otherwise ticks become seconds with one decimal:
        // 30 ticks shows "1.5". Locale.ROOT keeps the decimal point a dot.
        long remaining = EchoScanner.cooldownRemainingTicks();
        if (remaining <= 0L) {
            return line(ctx, client,
                    net.minecraft.class_2561.method_43469(
                            "selbevo.hud.echo", PlayerZombieAbilityKeys.echoKeyText()),
                    COLOR, y);
        }
        // 20틱=1초. 쿨타임은 소수 한 자리 초로 표기.
        String sec = String.format(java.util.Locale.ROOT, "%.1f", remaining / 20.0);
        return line(ctx, client,
                net.minecraft.class_2561.method_43469("selbevo.hud.echo_cooldown", sec),
                COLOR_OFF, y);
    }

    /** 한 줄 그리고 다음 줄 y 반환. */
    private static int line(net.minecraft.class_332 ctx, net.minecraft.class_310 client,
                            net.minecraft.class_2561 text, int color, int y) {
        ctx.method_27535(client.field_1772, text, X, y, color);
        // Each call moves down a fixed 10 pixels, starting at y 4.
        return y + LINE_HEIGHT;
    }
}
