package com.selbevo.entity;

final class SpecialZombieDespawn {
    private SpecialZombieDespawn() {
    }

    /**
     * Empty body. The entity's override calls only this, so the inherited check never runs.
     */
    static void check(SpecialZombieEntity z) {
        // Peaceful 자동 소멸 금지.
    }
}
