package com.selbevo.ai.nodes;

import com.selbevo.entity.SpecialZombieEntity;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * The per-zombie hunt window shared by ambient nodes
 * (SightHuntNode, SoundChaseNode).
 */
public final class HuntTimer {
    private HuntTimer() {}

    /** Starts a hunt if none is active. {@code targetId} anchors the window
     * to a specific target and may be null; {@code label} is unused here. */
    public static void start(SpecialZombieEntity z, @Nullable UUID targetId, String label) {
        // An active hunt is never restarted. Its start tick and target stay fixed until cleared,
        // even if this is called with a different target.
        if (!z.getBlackboard().isHuntActive()) {
            z.getBlackboard().startHunt(z.method_37908().method_8510(), targetId);
        }
    }
}
