/*
 * Returns true at stage 2 and above when method_18460 finds something within 8, or at any stage
 * when PlayerZombieStealthState reports a stealthed one within 16. SpecialZombieTick passes the
 * result to method_5803.
 */
package com.selbevo.entity;

public final class SpecialZombieStealth {
    public static final double STEALTH_RADIUS = 8.0D;
    public static final double STEALTH_AURA_RADIUS = 16.0D;

    private SpecialZombieStealth() {}

    public static boolean isSilent(SpecialZombieEntity z) {
        if (z.getStage() >= 2 && z.method_37908().method_18460(z, STEALTH_RADIUS) != null) {
            return true;
        }

        return com.selbevo.playerzombie.PlayerZombieStealthState.anyStealthedNear(z.method_37908(), z, STEALTH_AURA_RADIUS);
    }
}
