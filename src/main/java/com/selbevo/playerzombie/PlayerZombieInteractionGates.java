/*
 * Registers four Fabric interaction callbacks that refuse block attacks, block use, item use and
 * entity use by zombie players according to PlayerZombieRules for the current stage. Each callback
 * first asks zombieStage. A null result returns PASS so the normal handling continues. A stage
 * picks between PASS and the refusing result.
 */
package com.selbevo.playerzombie;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * 좀비 플레이어 상호작용 제한 — Fabric API의 네 가지 상호작용 콜백에서 좀비 플레이어의
 * 블록 공격/블록 사용/아이템 사용/엔티티 상호작용을 단계별로 거부한다. 판정 규칙은
 * {@link PlayerZombieRules}에 있고, 좀비가 아닌 플레이어는 항상 PASS.
 */
public final class PlayerZombieInteractionGates {

    private PlayerZombieInteractionGates() {
    }

    public static void register() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            Integer stage = zombieStage(player);
            if (stage == null) return class_1269.field_5811;
            // Stage 3 or higher returns PASS; stage 2 is refused because canAttackBlock needs
            // stage >= BLOCK_INTERACT_MIN_STAGE.
            return PlayerZombieRules.canAttackBlock(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            Integer stage = zombieStage(player);
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canUseBlock(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        UseItemCallback.EVENT.register((player, world, hand) -> {
            Integer stage = zombieStage(player);
            if (stage == null) return class_1269.field_5811;
            // canUseItem is false for every stage, so every zombie player is refused here, and
            // canUseEntity below behaves the same way.
            return PlayerZombieRules.canUseItem(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            Integer stage = zombieStage(player);
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canUseEntity(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
    }

    /** 좀비 플레이어면 현재 단계, 아니면 null. */
    private static Integer zombieStage(class_1657 player) {
        // Non-server players never match, and isZombie is false unless the mode is on with at
        // least one listed zombie.
        if (player instanceof class_3222 sp && PlayerZombieManager.isZombie(sp)) {
            // The stage comes from the swarm state of the player's current world.
            return PlayerZombieManager.stageOf(sp);
        }
        return null;
    }
}
