package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.net.PlayerZombiePayloads;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * SelbeVo 전용 설정 화면. 현재는 플레이어 좀비 모드 토글 하나를 둔다.
 *
 * <p>상태 보관은 {@link PlayerZombieClientState}가 맡고, 여기서는 버튼으로 토글한 값을 C2S로
 * 서버에 요청만 보낸다 — 최종 상태는 서버가 정한다.
 */
public final class SelbeVoSettingsScreen extends class_437 {

    private static final int ROW_WIDTH = 200;
    private static final int ROW_HEIGHT = 20;

    private class_5676<Boolean> modeButton;
    private boolean op;

    public SelbeVoSettingsScreen() {
        super(class_2561.method_43471("selbevo.settings.title"));
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int y = this.field_22790 / 6 + 24;

        // OP(권한 레벨 2) 여부 — 비OP면 토글 버튼을 비활성화한다.
        op = this.field_22787 != null && this.field_22787.field_1724 != null
                && this.field_22787.field_1724.method_64475(2);

        // 온/오프 토글 — 값이 바뀌면 서버에 변경을 요청한다.
        modeButton = class_5676.method_32607(class_2561.method_43471("selbevo.settings.mode.on"),
                        class_2561.method_43471("selbevo.settings.mode.off"))
                .method_32619(PlayerZombieClientState.isModeEnabled())
                .method_32617(cx - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                        class_2561.method_43471("selbevo.settings.player_zombie_mode"),
                        (button, value) -> requestModeChange(value));
        modeButton.field_22763 = op;
        this.method_37063(modeButton);

        // 완료 버튼
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(cx - ROW_WIDTH / 2, this.field_22790 - 28, ROW_WIDTH, ROW_HEIGHT).method_46431());
    }

    /**
     * 토글 콜백 — 서버에 변경을 요청하고, 버튼은 클라가 알고 있는 현재 값으로 되돌려 둔다.
     * 실제 표시값은 서버 쪽 동기화 결과가 갱신한다.
     */
    private void requestModeChange(boolean newValue) {
        ClientPlayNetworking.send(new PlayerZombiePayloads.ModeToggleC2S(newValue));
        // The button flips on click, so it is set straight back. It shows the new value only when
        // refreshModeButton runs after the server's state arrives.
        modeButton.method_32605(PlayerZombieClientState.isModeEnabled());
    }

    /** 모드 상태가 바뀌었을 때 버튼 표시값을 동기화한다. */
    public void refreshModeButton() {
        // modeButton stays null until method_25426 has run, so calls made before that do nothing.
        if (modeButton != null) {
            modeButton.method_32605(PlayerZombieClientState.isModeEnabled());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float tickDelta) {
        super.method_25394(context, mouseX, mouseY, tickDelta);
        int cx = this.field_22789 / 2;
        context.method_27534(this.field_22793, this.field_22785, cx, 20, 0xFFFFFF);
        // This must match the y used in method_25426, placing the text 8 pixels under the toggle
        // row. For example, height 240 gives row y 64 and descY 92, then 104, and 120 for the
        // notice.
        int descY = this.field_22790 / 6 + 24 + ROW_HEIGHT + 8;
        context.method_27534(this.field_22793,
                class_2561.method_43471("selbevo.settings.desc.on"), cx, descY, 0xA0A0A0);
        context.method_27534(this.field_22793,
                class_2561.method_43471("selbevo.settings.desc.off"), cx, descY + 12, 0xA0A0A0);
        // op comes from the last method_25426 run, so this notice and the button's enabled state
        // always agree.
        if (!op) {
            context.method_27534(this.field_22793,
                    class_2561.method_43471("selbevo.settings.op_only"), cx, descY + 28, 0xFF8080);
        }
    }
}
