/*
 * Node with an ordered child list. addChild appends a child and returns this so calls can chain,
 * and reset passes down to every child in insertion order.
 */
package com.selbevo.ai.bt;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeNode extends BTNode {
    protected List<BTNode> children = new ArrayList<>();

    public CompositeNode(String name) {
        super(name);
    }

    public CompositeNode addChild(BTNode child) {
        children.add(child);
        return this;
    }

    @Override
    public void reset() {
        for (BTNode child : children) {
            child.reset();
        }
    }
}
