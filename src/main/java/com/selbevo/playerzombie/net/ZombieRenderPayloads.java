package com.selbevo.playerzombie.net;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C payloads for rendering zombified players.
 *
 * <p>{@link ZombieListS2C} carries the set of active zombified players.
 *
 * <p>{@link WorldStageS2C} carries the world stage and shake ticks for client post-processing.
 */
public final class ZombieRenderPayloads {

    public static final int MAX_DECODE = 256; // cap decoded UUID-list length

    private ZombieRenderPayloads() {}

    /** S->C: full replacement list of currently-zombified player UUIDs. */
    public record ZombieListS2C(List<UUID> ids) implements class_8710 {
        /**
         * Client and server must register this same id with this codec, or the list cannot be
         * exchanged.
         */
        public static final class_8710.class_9154<ZombieListS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "zombie_list"));
        /**
         * Sent as a full replacement, so an empty list means no player is zombified. Decoding
         * refuses more than MAX_DECODE ids.
         */
        public static final class_9139<ByteBuf, ZombieListS2C> CODEC = class_9139.method_56434(
            class_4844.field_48453.method_56433(class_9135.method_58000(MAX_DECODE)),
            ZombieListS2C::ids,
            ZombieListS2C::new
        );
        /**
         * Returns the shared ID so the payload is paired with its registered codec.
         */
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /** S->C: endgame world-stage update for client post-processing. */
    public record WorldStageS2C(int stage, int shakeTicks) implements class_8710 {
        public static final class_8710.class_9154<WorldStageS2C> ID = new class_8710.class_9154<>(class_2960.method_60655("selbevo", "world_stage"));
        /**
         * Fields are written and read in declaration order, stage then shakeTicks; swapping the
         * pairs would swap the values.
         */
        public static final class_9139<ByteBuf, WorldStageS2C> CODEC = class_9139.method_56435(
            class_9135.field_49675, WorldStageS2C::stage,
            class_9135.field_49675, WorldStageS2C::shakeTicks,
            WorldStageS2C::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
