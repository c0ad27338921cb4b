/*
 * Base of every tree node: subclasses implement tick, reset defaults to a no-op, and name labels
 * the node.
 */
package com.selbevo.ai.bt;

public abstract class BTNode {
    protected String name;

    public BTNode(String name) {
        this.name = name;
    }

    public abstract BTStatus tick();

    public void reset() {}

    public String getName() {
        return name;
    }
}
