/*
 * When a damage source's method_5529 entity is a class_1309 other than a SpecialZombieEntity,
 * emits a MOB noise at that entity's position with radius 16 lasting HIT_NOISE_TICKS.
 */
package com.selbevo.entity;

final class SpecialZombieHitNoise {
    private static final double HIT_NOISE_RADIUS = 16.0D;
    private static final int HIT_NOISE_TICKS = 40;

    private SpecialZombieHitNoise() {
    }

    static void onDamaged(SpecialZombieEntity z, net.minecraft.class_3218 server, net.minecraft.class_1282 source) {
        net.minecraft.class_1297 attacker = source.method_5529();
        // A null entity also fails this instanceof check and returns here.
        if (!(attacker instanceof net.minecraft.class_1309)) {
            return;
        }
        if (attacker instanceof SpecialZombieEntity) {
            return;
        }
        com.selbevo.sense.NoiseRegistry.emit(server, attacker.method_19538(), HIT_NOISE_RADIUS, attacker, com.selbevo.sense.NoiseSource.Type.MOB, HIT_NOISE_TICKS);
    }
}
