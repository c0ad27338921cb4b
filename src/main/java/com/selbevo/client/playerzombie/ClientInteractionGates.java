/*
 * Registers four client-side callbacks that gate mining, block use, item use and entity use for a
 * local player who is a player zombie. Each one looks up the local stage and asks the matching
 * PlayerZombieRules check. A non-zombie, or a callback fired for a server-side world, gets the
 * same result as an allowed action, and a forbidden action gets field_5814 instead.
 */
package com.selbevo.client.playerzombie;

import com.selbevo.playerzombie.PlayerZombieRules;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1937;

/** 플레이어 좀비 스테이지별 상호작용 클라 예측 차단 */
public final class ClientInteractionGates {

    private ClientInteractionGates() {}

    /**
     * Call once, since each call adds another listener to the shared events.
     */
    public static void register() {
        // 블록 파괴(채굴)
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            Integer stage = selfZombieStage(world);
            // No stage means this player is not gated, so the action goes on untouched.
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canAttackBlock(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        // 블록 우클릭
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            Integer stage = selfZombieStage(world);
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canUseBlock(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        // 아이템 사용
        UseItemCallback.EVENT.register((player, world, hand) -> {
            Integer stage = selfZombieStage(world);
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canUseItem(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
        // 엔티티 우클릭
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            Integer stage = selfZombieStage(world);
            if (stage == null) return class_1269.field_5811;
            return PlayerZombieRules.canUseEntity(stage) ? class_1269.field_5811 : class_1269.field_5814;
        });
    }

    /** 클라 월드에서 로컬 자신이 플레이어 좀비일 때만 단계 반환, 아니면 null */
    private static Integer selfZombieStage(class_1937 world) {
        // These callbacks also fire for server-side worlds in the same process; the client check
        // keeps client-only zombie state from deciding those actions.
        if (!world.method_8608() || !PlayerZombieClientState.isSelfZombie()) return null;
        return PlayerZombieClientState.selfStage();
    }
}
