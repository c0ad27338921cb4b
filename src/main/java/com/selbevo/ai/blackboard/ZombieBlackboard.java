/*
 * Per-zombie memory read and written by the AI nodes. It holds an optional living target, an
 * optional sound position, and a hunt window made of an active flag, a start tick and a target
 * UUID. startHunt sets all three hunt fields at once, while clearHunt resets only the flag and the
 * UUID.
 */
package com.selbevo.ai.blackboard;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_243;

public class ZombieBlackboard {
    public static final long HUNT_TIMEOUT_TICKS = 6000; // 5 minutes

    private class_1309 target        = null;
    private class_243  soundTarget   = null;
    private boolean    huntActive    = false;
    private long       huntStartTick = 0;

    /** UUID of the target the per-zombie hunt is tracking; may be null. */
    private UUID       huntTargetId  = null;

    public class_1309 getTarget() { return target; }
    public void setTarget(class_1309 e) { this.target = e; }

    public class_243 getSoundTarget() { return soundTarget; }
    public void setSoundTarget(class_243 pos) { soundTarget = pos; }

    public boolean isHuntActive() { return huntActive; }

    public void startHunt(long worldTime, UUID targetId) {
        this.huntActive    = true;
        this.huntStartTick = worldTime;
        this.huntTargetId  = targetId;
    }

    /**
     * huntStartTick keeps its old value after this, so check isHuntActive before reading it.
     */
    public void clearHunt() {
        this.huntActive   = false;
        this.huntTargetId = null;
    }

    public long getHuntStartTick() { return huntStartTick; }

    public UUID getHuntTargetId() { return huntTargetId; }
}
