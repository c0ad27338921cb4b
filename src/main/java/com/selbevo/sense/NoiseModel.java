package com.selbevo.sense;

/**
 * Centralised noise-radius constants for all audible events.
 * Update radius values here when tuning gameplay reach.
 */
public final class NoiseModel {

    /** Sprinting player / mob. */
    public static final double SPRINT_RADIUS       = 16.0;
    /** Ordinary movement (walking). */
    public static final double WALK_RADIUS         = 8.0;
    /** Sneaking movement. */
    public static final double SNEAK_RADIUS        = 1.0;
    /** Item entity that has transitioned from airborne to touching ground. */
    public static final double ITEM_LAND_RADIUS    = 16.0;
    /** Block broken by a player. */
    public static final double BLOCK_BREAK_RADIUS  = 16.0;
    /** Chat message sent by a player. */
    public static final double CHAT_RADIUS         = 4.0;

    private NoiseModel() {}

    /**
     * Movement-noise radius for a continuously moving creature, based on sneaking,
     * sprinting, and whether it is actually changing position. Sneaking takes
     * precedence: a moving sneaker is heard at the sneak radius, a still one not at
     * all. A sprinter is heard at the sprint radius; otherwise a mover is heard at
     * the walk radius. Returns {@code 0} when nothing would be heard.
     */
    public static double audibleRadius(boolean sprinting, boolean sneaking, boolean movedHoriz) {
        // Sneaking overrides sprinting: a sneaking sprinter is heard at 1 block while moving and
        // is silent when still.
        if (sneaking) return movedHoriz ? SNEAK_RADIUS : 0.0;
        // Sprinting gives 16 even with no horizontal movement, including on a first sighting.
        if (sprinting) return SPRINT_RADIUS; // sprint carries noise even standing still
        if (movedHoriz) return WALK_RADIUS;
        // Zero tells the caller to add no source.
        return 0.0;
    }
}
