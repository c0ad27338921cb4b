/*
 * Builds class_1409 navigation for the zombie with method_6363 enabled and method_15 enabled on
 * its method_6342 result.
 */
package com.selbevo.entity;

final class SpecialZombieNav {
    private SpecialZombieNav() {
    }

    static net.minecraft.class_1408 create(SpecialZombieEntity z, net.minecraft.class_1937 world) {
        net.minecraft.class_1409 nav = new net.minecraft.class_1409(z, world);
        nav.method_6363(true);
        nav.method_6342().method_15(true);
        return nav;
    }
}
