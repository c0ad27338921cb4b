/*
 * Wraps a single root node; each tick delegates straight to it.
 */
package com.selbevo.ai.bt;

public class BehaviorTree {
    private final BTNode root;

    public BehaviorTree(BTNode root) {
        this.root = root;
    }

    public BTStatus tick() {
        return root.tick();
    }
}
