/*
 * Leaf node that runs a supplied callback on each tick and returns whatever status it yields;
 * reset does nothing.
 */
package com.selbevo.ai.bt;

import java.util.function.Supplier;

public class ActionNode extends BTNode {
    private final Supplier<BTStatus> action;

    public ActionNode(String name, Supplier<BTStatus> action) {
        super(name);
        this.action = action;
    }

    @Override
    public BTStatus tick() {
        return action.get();
    }
}
