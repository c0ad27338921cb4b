/*
 * Ticks children in order and stops at the first non-SUCCESS status. It succeeds only if all
 * children succeed, including when there are none.
 */
package com.selbevo.ai.bt;

public class SequenceNode extends CompositeNode {
    public SequenceNode(String name) {
        super(name);
    }

    @Override
    public BTStatus tick() {
        for (BTNode child : children) {
            BTStatus status = child.tick();
            if (status != BTStatus.SUCCESS) return status;
        }
        return BTStatus.SUCCESS;
    }
}
