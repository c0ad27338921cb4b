package com.selbevo.ai;

import com.selbevo.ai.bt.BehaviorTree;
import com.selbevo.ai.bt.SelectorNode;
import com.selbevo.ai.nodes.HeadTrackNode;
import com.selbevo.ai.nodes.IdleWanderNode;
import com.selbevo.ai.nodes.SightHuntNode;
import com.selbevo.ai.nodes.SoundChaseNode;
import com.selbevo.entity.SpecialZombieEntity;

public final class ZombieBrain {
    private ZombieBrain() {}

    /**
     * The selector ticks children top to bottom and stops at the first one that does not fail.
     * Order is therefore priority: sight over sound over wander.
     */
    public static BehaviorTree build(SpecialZombieEntity z) {
        SelectorNode root = new SelectorNode("zombie_root");
        // Facing layer: turns toward the current hunt focus every tick.
        // Never SUCCESS, so the nodes below still run.
        root.addChild(new HeadTrackNode(z));
        root.addChild(new SightHuntNode(z));
        root.addChild(new SoundChaseNode(z));
        // Wander always returns RUNNING, so this tree never reports FAILURE.
        root.addChild(new IdleWanderNode(z));
        return new BehaviorTree(root);
    }
}
