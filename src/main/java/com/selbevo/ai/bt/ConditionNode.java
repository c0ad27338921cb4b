/*
 * Leaf that turns a boolean check into SUCCESS when true and FAILURE when false, so it never
 * returns RUNNING.
 */
package com.selbevo.ai.bt;

import java.util.function.BooleanSupplier;

public class ConditionNode extends BTNode {
    private final BooleanSupplier condition;

    public ConditionNode(String name, BooleanSupplier condition) {
        super(name);
        this.condition = condition;
    }

    @Override
    public BTStatus tick() {
        return condition.getAsBoolean() ? BTStatus.SUCCESS : BTStatus.FAILURE;
    }
}
