/*
 * Declares the packet types of the player zombie feature. Each is a record with its own ID in the
 * selbevo namespace and a codec. Records with fields encode them in component order, while the
 * empty key packets each share a single INSTANCE. register adds all of these to Fabric's payload
 * type registry by direction. It also registers SoundMarkersS2C, both EchoPayloads halves and two
 * ZombieRenderPayloads types, so the feature's receivers in PlayerZombieAbilityNet and
 * PlayerZombieServerNet depend on it having run.
 */
package com.selbevo.playerzombie.net;

import com.selbevo.SelbeVoMod;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/* 플레이어 좀비 페이로드 묶음.
   - ModeToggle(C2S): 모드 on/off 요청. 권한 검증은 서버(PlayerZombieServerNet).
   - ModeSync(S2C): 모드 on/off 를 클라에 전송 — 접속 시 1회, 변경 시 전원 브로드캐스트.
   - ZombieStatusS2C: 좀비 여부·단계.
   - PingC2S / EncircleC2S (빈 페이로드): 좀비 능력 키. 서버가 좀비 여부·단계 조건을
     검증 후 사냥 지시 / 포위 발동.
   - StealthToggleC2S / StealthSyncS2C: 은신 토글과 플레이어별 은신 상태 동기화. */
public final class PlayerZombiePayloads {
    private PlayerZombiePayloads() {}

    /**
     * Carries the requested mode only; the server receiver checks the sender's permission level
     * before applying it.
     */
    public record ModeToggleC2S(boolean on) implements class_8710 {
        public static final class_8710.class_9154<ModeToggleC2S> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "mode_toggle"));
        /**
         * This single-field codec writes the boolean and rebuilds the record through its canonical
         * constructor.
         */
        public static final class_9139<ByteBuf, ModeToggleC2S> CODEC =
                class_9139.method_56434(class_9135.field_48547, ModeToggleC2S::on, ModeToggleC2S::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The server sends it to each player on join and to every online player after a permitted
     * toggle.
     */
    public record ModeSyncS2C(boolean on) implements class_8710 {
        public static final class_8710.class_9154<ModeSyncS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "mode_sync"));
        public static final class_9139<ByteBuf, ModeSyncS2C> CODEC =
                class_9139.method_56434(class_9135.field_48547, ModeSyncS2C::on, ModeSyncS2C::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record ZombieStatusS2C(boolean zombie, int stage) implements class_8710 {
        public static final class_8710.class_9154<ZombieStatusS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "zombie_status"));
        /**
         * Writes zombie and then stage, and decodes them in that same order into the constructor.
         * Swapping the pairs would change the wire layout on both ends.
         */
        public static final class_9139<ByteBuf, ZombieStatusS2C> CODEC = class_9139.method_56435(
                class_9135.field_48547, ZombieStatusS2C::zombie,
                class_9135.field_49675, ZombieStatusS2C::stage, ZombieStatusS2C::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * This key packet and the two below carry no data, and the server handlers read only the
     * sender from the context.
     */
    public record PingC2S() implements class_8710 {
        public static final PingC2S INSTANCE = new PingC2S();
        public static final class_8710.class_9154<PingC2S> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "ping"));
        public static final class_9139<ByteBuf, PingC2S> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The server accepts it only at stage 4 and with at least twelve living special zombies
     * nearby.
     */
    public record EncircleC2S() implements class_8710 {
        public static final EncircleC2S INSTANCE = new EncircleC2S();
        public static final class_8710.class_9154<EncircleC2S> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "encircle"));
        public static final class_9139<ByteBuf, EncircleC2S> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The server decides the outcome by flipping the stealth state stored for the sender.
     */
    public record StealthToggleC2S() implements class_8710 {
        public static final StealthToggleC2S INSTANCE = new StealthToggleC2S();
        public static final class_8710.class_9154<StealthToggleC2S> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "stealth_toggle"));
        public static final class_9139<ByteBuf, StealthToggleC2S> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The UUID field lets one packet describe any player's stealth state, not just the receiver's.
     */
    public record StealthSyncS2C(UUID uuid, boolean on) implements class_8710 {
        public static final class_8710.class_9154<StealthSyncS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "stealth_sync"));
        /**
         * The UUID is written first and the boolean second, matching the constructor's order.
         */
        public static final class_9139<ByteBuf, StealthSyncS2C> CODEC = class_9139.method_56435(
                class_4844.field_48453, StealthSyncS2C::uuid,
                class_9135.field_48547, StealthSyncS2C::on, StealthSyncS2C::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Each ID must be registered in the direction it travels, and before any receiver for it is
     * registered or any packet of it is sent. The ID paths here must all differ within the
     * selbevo namespace, or two types would share one channel.
     */
    public static void register() {
        // Among this class's records, ModeToggle and the three key packets travel client to
        // server, and the other three travel server to client.
        PayloadTypeRegistry.playC2S().register(ModeToggleC2S.ID, ModeToggleC2S.CODEC);
        PayloadTypeRegistry.playS2C().register(ModeSyncS2C.ID, ModeSyncS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(ZombieStatusS2C.ID, ZombieStatusS2C.CODEC);
        PayloadTypeRegistry.playC2S().register(PingC2S.ID, PingC2S.CODEC);
        PayloadTypeRegistry.playC2S().register(EncircleC2S.ID, EncircleC2S.CODEC);
        PayloadTypeRegistry.playC2S().register(StealthToggleC2S.ID, StealthToggleC2S.CODEC);
        PayloadTypeRegistry.playS2C().register(StealthSyncS2C.ID, StealthSyncS2C.CODEC);
        // 소리 마커(S2C)
        PayloadTypeRegistry.playS2C().register(SoundMarkersS2C.ID, SoundMarkersS2C.CODEC);
        // 반향정위 — C2S 발동, S2C 본인 알림
        PayloadTypeRegistry.playC2S().register(EchoPayloads.EchoC2S.ID, EchoPayloads.EchoC2S.CODEC);
        // Both echo halves are registered here because PlayerZombieAbilityNet receives EchoC2S and
        // sends EchoS2C.
        PayloadTypeRegistry.playS2C().register(EchoPayloads.EchoS2C.ID, EchoPayloads.EchoS2C.CODEC);
        // 좀비 렌더링용 S2C
        PayloadTypeRegistry.playS2C().register(ZombieRenderPayloads.ZombieListS2C.ID, ZombieRenderPayloads.ZombieListS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(ZombieRenderPayloads.WorldStageS2C.ID, ZombieRenderPayloads.WorldStageS2C.CODEC);
        SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 패킷 타입 등록 완료");
    }
}
