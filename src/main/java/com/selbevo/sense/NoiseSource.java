package com.selbevo.sense;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Describes a single sound emitter with a nominal position and audible radius.
 * {@code source} links back to the entity that produced the sound (may be null).
 */
public record NoiseSource(class_243 pos, double radius, @Nullable class_1297 source, NoiseSource.Type type) {

    @Nullable
    public class_1297 source() {
        return source;
    }

    /**
     * These values are used as filters in nearestAudible's allow set.
     */
    public enum Type {
        PLAYER,          // moving player
        COMPANION,       // named companion entity
        ANIMAL,          // animal near the pack
        MOB,             // non-special hostile / friendly mob
        ITEM_LAND,       // item entity that has transitioned from airborne → on-ground
        BLOCK_BREAK,     // player-triggered block break
        CHAT,            // chat message sent by a player
        OTHER,           // catch-all
    }
}
