/*
 * Ticks children in order and returns the first non-FAILURE status. It fails only when every child
 * fails, or when it has no children.
 */
package com.selbevo.ai.bt;

public class SelectorNode extends CompositeNode {
    public SelectorNode(String name) {
        super(name);
    }

    @Override
    public BTStatus tick() {
        for (BTNode child : children) {
            BTStatus status = child.tick();
            if (status != BTStatus.FAILURE) return status;
        }
        return BTStatus.FAILURE;
    }
}
