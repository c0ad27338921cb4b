package com.selbevo.playerzombie.net;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C. 한 번의 5틱 스캔 묶음 — 본인이 들을 수 있는 소리 마커 목록.
 */
public record SoundMarkersS2C(List<Marker> markers) implements class_8710 {
    /** 개별 마커 — 좌표, 생체 여부, 엔티티 id. */
    public record Marker(double x, double y, double z, boolean living, int entityId) {
        /**
         * Fields encode in the order x, y, z as doubles, then the boolean, then the int.
         * Reordering them breaks decoding on the other side.
         */
        public static final class_9139<ByteBuf, Marker> CODEC = class_9139.method_56906(
                class_9135.field_48553, Marker::x,
                class_9135.field_48553, Marker::y,
                class_9135.field_48553, Marker::z,
                class_9135.field_48547, Marker::living,
                class_9135.field_49675, Marker::entityId, Marker::new);
    }

    /** 엔티티가 없는 마커의 entityId 자리값. */
    public static final int NO_ENTITY = -1;

    /** 디코드 상한 — 리스트 길이 제한. */
    public static final int MAX_DECODE = 64;
    public static final class_8710.class_9154<SoundMarkersS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "sound_markers"));
    /**
     * Decoding rejects lists longer than MAX_DECODE (64), well above the 24 markers the
     * broadcaster sends at most.
     */
    public static final class_9139<ByteBuf, SoundMarkersS2C> CODEC = class_9139.method_56434(
            Marker.CODEC.method_56433(class_9135.method_58000(MAX_DECODE)), SoundMarkersS2C::markers, SoundMarkersS2C::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
