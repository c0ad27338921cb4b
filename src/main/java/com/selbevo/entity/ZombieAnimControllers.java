/*
 * Registers one GeckoLib controller named "movement" with a 5-tick transition. It loops a stand
 * animation at stage 3 and above and a crawl animation below that, picking the move or idle
 * version by movement. onStageTick, called each active tick, fires crawl_to_stand once when the
 * stage crosses to 3.
 */
package com.selbevo.entity;

public final class ZombieAnimControllers {
    private ZombieAnimControllers() {}

    public static void register(SpecialZombieEntity z, software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers) {
        software.bernie.geckolib.animation.AnimationController<SpecialZombieEntity> controller =
                new software.bernie.geckolib.animation.AnimationController<>(z, "movement", 5, state -> {
                    software.bernie.geckolib.animation.AnimationController<SpecialZombieEntity> c = state.getController();
                    // While a triggered animation plays, no loop is set, so crawl_to_stand
                    // finishes before the stand loops replace it.
                    if (c.isPlayingTriggeredAnimation()) {
                        return software.bernie.geckolib.animation.PlayState.CONTINUE;
                    }
                    int stage = z.getStage();
                    boolean upright = stage >= 3;
                    boolean moving = state.isMoving();
                    software.bernie.geckolib.animation.RawAnimation anim;
                    if (upright) {
                        anim = moving ? ZombieAnimations.STAND_MOVE : ZombieAnimations.STAND_IDLE;
                    } else {
                        anim = moving ? ZombieAnimations.CRAWL_MOVE : ZombieAnimations.CRAWL_IDLE;
                    }
                    c.setAnimation(anim);
                    return software.bernie.geckolib.animation.PlayState.CONTINUE;
                });
        controller.triggerableAnim("crawl_to_stand", ZombieAnimations.CRAWL_TO_STAND);
        controllers.add(controller);
    }

    public static int onStageTick(SpecialZombieEntity z, int lastStage) {
        int stage = z.getStage();
        // Example: lastStage 2 and stage 3 triggers. lastStage -1 with stage 3 does not, so a
        // zombie already upright on its first tick skips the stand-up. Stage 3 to 4 does not
        // trigger either.
        if (lastStage != -1 && lastStage < 3 && stage >= 3) {
            z.triggerAnim("movement", "crawl_to_stand");
        }
        return stage;
    }
}
