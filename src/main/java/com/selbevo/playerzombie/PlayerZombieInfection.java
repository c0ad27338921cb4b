package com.selbevo.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 특수 좀비의 감염 — 플레이어 좀비 모드가 켜져 있을 때, 인간 플레이어가 특수
 * 좀비(또는 이미 좀비가 된 플레이어)에게 치사 피해를 입으면 사망 대신 60틱 동안
 * 발작({@link PlayerZombieSeizure})을 거친 뒤 그 자리에서 좀비 플레이어로 전환된다.
 */
public final class PlayerZombieInfection {
    /** 발작 중인 플레이어별 남은 틱. */
    private static final Map<UUID, Integer> SEIZING = new HashMap<>();
    /** 발작 중 접속을 끊은 인원 — 재접속 시 좀비 전환을 마무리한다. */
    private static final Set<UUID> PENDING = new HashSet<>();

    private PlayerZombieInfection() {
    }

    /**
     * Seizure progress lives only in these two static collections, so none of it survives a
     * restart. That is why SERVER_STOPPING converts everyone still seizing instead of saving them.
     */
    public static void register() {
        // 사망 직전 가로채기 — 특수 좀비에게 죽는 인간이면 사망 취소 후 발작 시작.
        ServerLivingEntityEvents.ALLOW_DEATH.register(PlayerZombieInfection::allowDeath);
        // 발작 중엔 추가 피해를 전부 무시.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(PlayerZombieInfection::allowDamage);
        ServerTickEvents.END_SERVER_TICK.register(PlayerZombieInfection::tick);
        // 발작 중인 플레이어의 공격 차단.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only server-side player instances are checked. A seizing player gets the blocking
            // result; everyone else gets the pass-through result, so other handlers still run.
            if (player instanceof class_3222 sp && isSeizing(sp.method_5667())) {
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> onJoin(handler.field_14140)
        );
        // 서버 종료 시 발작 중이던 인원은 즉시 좀비 전환을 마무리.
        ServerLifecycleEvents.SERVER_STOPPING.register(PlayerZombieInfection::finishAll);
        SelbeVoMod.LOGGER.info("[SelbeVo] 감염 발작(즉시 좀비화) 등록 완료");
    }

    /** 이 플레이어가 감염 발작 중인가? */
    public static boolean isSeizing(UUID uuid) {
        // The isEmpty check keeps this cheap, since it runs on every damage and attack event.
        return !SEIZING.isEmpty() && SEIZING.containsKey(uuid);
    }

    /**
     * 접속 시 — 발작 중 접속을 끊었던 사람이면 좀비 전환을 마무리하고, 아직 발작
     * 중이면 발작 상태를 다시 적용한다. 그 외엔 남아 있을 수 있는 발작 수정치를 정리한다.
     */
    private static void onJoin(class_3222 player) {
        UUID uuid = player.method_5667();
        // remove returns true only if the UUID was there, so a pending conversion is finished at
        // most once.
        if (PENDING.remove(uuid)) {
            finishPlayer(player);
            return;
        }
        // Still in SEIZING means the countdown, which keeps running while offline, has not reached
        // zero yet. The seizure effects are applied again for the remaining ticks.
        if (SEIZING.containsKey(uuid)) {
            PlayerZombieSeizure.begin(player);
        } else {
            PlayerZombieSeizure.clearModifiers(player);
        }
    }

    private static boolean allowDeath(class_1309 entity, class_1282 source, float amount) {
        if (!(entity instanceof class_3222 player)) return true;

        // 발작 중엔 사망을 막고 체력 1로 유지한다.
        if (isSeizing(player.method_5667())) {
            // Pinning health at 1 and cancelling death means nothing can kill the player during
            // the seizure, even damage that slips past allowDamage.
            player.method_6033(1f);
            return false;
        }
        if (PlayerZombieManager.isZombie(player)) return true; // 이미 좀비 플레이어 — 평소대로 사망
        MinecraftServer server = player.method_5682();
        if (player.method_7337() || player.method_7325() || server == null) return true;
        if (!PlayerZombieManager.isModeEnabled(server)) return true; // 모드 꺼짐 — 일반 사망

        if (!bySwarm(source)) return true; // 특수 좀비에게 죽은 게 아님 — 감염 대상 아님

        // ── 사망 취소 + 감염 개시 ──
        player.method_6033(1f);
        // 60 ticks is about 3 seconds at 20 ticks per second. The first decrement can happen in
        // this same server tick, so conversion lands on the 60th end-of-tick.
        SEIZING.put(player.method_5667(), 60);
        PlayerZombieSeizure.begin(player);
        SelbeVoMod.LOGGER.info("[SelbeVo] 인간 {} 이(가) 특수 좀비에게 치사 피해 → 사망 취소 + {}틱 발작",
                player.method_5477().getString(), 60);
        return false;
    }

    /** 발작 중인 플레이어는 추가 피해를 전부 무시한다. */
    private static boolean allowDamage(class_1309 entity, class_1282 source, float amount) {
        if (SEIZING.isEmpty()) return true;
        return !(entity instanceof class_3222 player) || !SEIZING.containsKey(player.method_5667());
    }

    /** 감염 원인: 특수 좀비({@link SpecialZombieEntity}) 또는 이미 좀비가 된 플레이어. */
    private static boolean bySwarm(class_1282 source) {
        // A damage source with no attacker fails both instanceof checks, so it never infects.
        class_1297 attacker = source.method_5529();
        return attacker instanceof SpecialZombieEntity
                || (attacker instanceof class_3222 attackerPlayer && PlayerZombieManager.isZombie(attackerPlayer));
    }

    private static void tick(MinecraftServer server) {
        if (SEIZING.isEmpty()) return;
        List<UUID> done = null;
        // Values are changed in place through the entry. Removal is deferred because finish
        // removes from SEIZING, which would break this iteration.
        for (var entry : SEIZING.entrySet()) {
            int left = entry.getValue() - 1;
            entry.setValue(left);
            if (left <= 0) {
                if (done == null) done = new ArrayList<>();
                done.add(entry.getKey());
            }
        }
        if (done != null) for (UUID uuid : done) finish(server, uuid);
    }

    /** 서버 종료 시 발작 중이던 인원을 전부 즉시 좀비로 전환한다. */
    private static void finishAll(MinecraftServer server) {
        // PENDING is cleared before converting. Players who left mid-seizure and are still offline
        // are dropped and stay human.
        PENDING.clear();
        if (SEIZING.isEmpty()) return;
        // The keys are copied because finish removes entries from SEIZING as it goes.
        for (UUID uuid : new ArrayList<>(SEIZING.keySet())) {
            finish(server, uuid);
        }
        SEIZING.clear();
    }

    private static void finish(MinecraftServer server, UUID uuid) {
        class_3222 player = server.method_3760().method_14602(uuid);
        if (player == null) {
            // 접속 이탈 중 — 재접속 시 onJoin에서 처리
            SEIZING.remove(uuid);
            PENDING.add(uuid);
            return;
        }
        finishPlayer(player);
    }

    private static void finishPlayer(class_3222 player) {
        // Removing the entry first ends the damage immunity, the attack block and the seizure
        // branch of allowDeath before health is restored.
        SEIZING.remove(player.method_5667());

        // 발작 해제 + 체력/불/낙하 거리/배고픔 복구
        PlayerZombieSeizure.end(player);
        player.method_6033(player.method_6063());
        player.method_5646();
        player.field_6017 = 0f;
        player.method_7344().method_7580(20);

        // A false result leaves the player human at full health. Armor is dropped and the
        // announcement made only after a successful conversion.
        if (!PlayerZombieManager.setZombie(player, true)) {
            // 모드가 꺼졌거나 이미 좀비 — 인간인 채로 체력만 복구된 상태로 둔다.
            SelbeVoMod.LOGGER.info("[SelbeVo] 감염 취소(모드 꺼짐/이미 좀비): {} — 인간인 채로 체력만 복구", player.method_5477().getString());
            return;
        }
        PlayerZombieArmorDrop.dropArmor(player);
        PlayerZombieSeizure.announce(player);
        SelbeVoMod.LOGGER.info("[SelbeVo] 감염 완료: {} → 그 자리에서 좀비 플레이어 전환(특수 좀비 {}단계 승계)",
                player.method_5477().getString(), PlayerZombieManager.stageOf(player));
    }
}
