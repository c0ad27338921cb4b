/*
 * Holds the GeckoLib animation definitions used by ZombieAnimControllers: four looping stand and
 * crawl states chosen by the controller, and crawl_to_stand played through a trigger. GeckoLib
 * looks each one up by these string names in the entity's animation file.
 */
package com.selbevo.entity;

public final class ZombieAnimations {
    private ZombieAnimations() {}

    public static final software.bernie.geckolib.animation.RawAnimation STAND_MOVE =
            software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("stand_move");
    public static final software.bernie.geckolib.animation.RawAnimation STAND_IDLE =
            software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("stand_idle");
    public static final software.bernie.geckolib.animation.RawAnimation CRAWL_MOVE =
            software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("crawl_move");
    public static final software.bernie.geckolib.animation.RawAnimation CRAWL_IDLE =
            software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("crawl_idle");
    /**
     * Uses thenPlay rather than thenLoop, so it runs once.
     */
    public static final software.bernie.geckolib.animation.RawAnimation CRAWL_TO_STAND =
            software.bernie.geckolib.animation.RawAnimation.begin().thenPlay("crawl_to_stand");
}
