/*
 * Defines the two empty packets of the echo ability. The client sends EchoC2S to trigger it, and
 * once the server accepts the use it answers only the sender with EchoS2C. Neither packet carries
 * data, and each type keeps one shared INSTANCE and a codec built from it.
 */
package com.selbevo.playerzombie.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/* 반향정위 양방향.
   C2S: 클라 입력으로 발동. 좀비 판정·쿨타임은 서버(PlayerZombieAbilityNet).
   S2C: 발동된 본인 클라에만 보내는 "방금 발동됨" 알림. */
public final class EchoPayloads {
    private EchoPayloads() {}

    public record EchoC2S() implements class_8710 {
        public static final EchoC2S INSTANCE = new EchoC2S();
        public static final class_8710.class_9154<EchoC2S> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "echo"));
        /**
         * The codec is built from INSTANCE alone, so no bytes travel and every decode hands back
         * that same object.
         */
        public static final class_9139<ByteBuf, EchoC2S> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record EchoS2C() implements class_8710 {
        public static final EchoS2C INSTANCE = new EchoS2C();
        public static final class_8710.class_9154<EchoS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "echo_start"));
        public static final class_9139<ByteBuf, EchoS2C> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
