/*
 * The three results a node tick can return to its parent.
 */
package com.selbevo.ai.bt;

public enum BTStatus {
    SUCCESS,
    FAILURE,
    RUNNING
}
