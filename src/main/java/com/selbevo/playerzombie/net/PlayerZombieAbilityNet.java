/*
 * Registers server receivers for four ability keys that zombie players send: ping, encircle,
 * stealth toggle and echo. Each handler first asks PlayerZombieManager whether the sender is a
 * zombie. It then applies a stage gate: ping needs 1 or more, stealth 2 or more, encircle exactly
 * 4, and echo has none. If a check fails, the handler returns without a message. Ping and encircle
 * both pick a living target through raycastTarget and then steer the world's SwarmState, while
 * echo asks PlayerZombieEchoState whether it may fire.
 */
package com.selbevo.playerzombie.net;

import com.selbevo.SelbeVoMod;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.init.ModSounds;
import com.selbevo.playerzombie.PlayerZombieEchoState;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.playerzombie.PlayerZombieStealthState;
import com.selbevo.sense.TargetFinder;
import com.selbevo.swarm.EncircleManager;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/* 플레이어 좀비 능력 키 입력 처리(C2S): 핑, 포위, 은신 토글, 반향정위.
   모두 좀비 여부와 (반향정위 외에는) 단계 조건을 서버에서 검증한 뒤 무리 상태(SwarmState)를 조작한다. */
public final class PlayerZombieAbilityNet {
    /**
     * The player's bounding box is grown by this amount on every side, so the counted area is a
     * box about 64 blocks wide rather than a sphere.
     */
    public static final double ENCIRCLE_KEY_RADIUS = 32.0; // 포위 발동 시 주변 생존 좀비를 세는 반경

    private PlayerZombieAbilityNet() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.PingC2S.ID, (payload, context) -> {
            class_3222 p = context.player();
            // A failed zombie or stage check returns silently, unlike a missing target, which does
            // get a message.
            if (!PlayerZombieManager.isZombie(p) || PlayerZombieManager.stageOf(p) < 1) return;
            class_3218 world = p.method_51469();
            class_1309 target = raycastTarget(p);
            if (target == null) {
                p.method_7353(class_2561.method_43471("selbevo.ability.no_target"), true);
                return;
            }
            // The swarm is given the current world time, the target's UUID and the target's
            // position as of this tick.
            SwarmManager.get(world).startHunt(world.method_8510(), target.method_5667(), target.method_19538());
            p.method_7353(class_2561.method_43469("selbevo.ability.ping_ok", target.method_5477()), true);
            SelbeVoMod.LOGGER.info("[SelbeVo] 숙주 핑: {} → 사냥 지시 target={}",
                    p.method_5477().getString(), target.method_5477().getString());
        });

        ServerPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.EncircleC2S.ID, (payload, context) -> {
            class_3222 p = context.player();
            if (!PlayerZombieManager.isZombie(p) || PlayerZombieManager.stageOf(p) != 4) return;
            class_3218 world = p.method_51469();
            // The liveness predicate filters out dead entities, so they never count toward the
            // threshold.
            int nearby = world.method_8390(SpecialZombieEntity.class,
                    p.method_5829().method_1014(ENCIRCLE_KEY_RADIUS), class_1297::method_5805).size();
            // With 11 living special zombies in range, the player is told 11 of 12 and nothing
            // else happens.
            if (nearby < 12) {
                p.method_7353(class_2561.method_43469("selbevo.ability.encircle_lack", nearby,
                        12), true);
                return;
            }
            SwarmState swarm = SwarmManager.get(world);
            // 진행 중인 사냥 목표가 있으면 우선, 없거나 사라졌으면 조준으로 새로 지정.
            class_1297 target = (swarm.isHuntActive() && swarm.getTargetId() != null)
                    ? world.method_14190(swarm.getTargetId()) : null;
            // If the stored UUID no longer resolves in this world, or it resolves to a dead
            // entity, the handler falls back to aiming.
            if (target == null || !target.method_5805()) target = raycastTarget(p);
            if (target == null) {
                p.method_7353(class_2561.method_43471("selbevo.ability.no_target"), true);
                return;
            }
            // startHunt is called even when the existing target is kept, so the hunt is stamped
            // with this tick's time and the target's current position.
            swarm.startHunt(world.method_8510(), target.method_5667(), target.method_19538());
            swarm.setHostDirected(true); // 숙주 지휘 표시
            // 포위 대형 재형성
            EncircleManager.restartFormation(swarm);
            p.method_7353(class_2561.method_43471("selbevo.ability.encircle_ok"), true);
            SelbeVoMod.LOGGER.info("[SelbeVo] 무리전술: {} → 전파 target={} (주변 {}마리, 숙주 지시 포위 재형성)",
                    p.method_5477().getString(), target.method_5477().getString(), nearby);
        });

        ServerPlayNetworking.registerGlobalReceiver(PlayerZombiePayloads.StealthToggleC2S.ID, (payload, context) -> {
            class_3222 p = context.player();
            if (!PlayerZombieManager.isZombie(p) || PlayerZombieManager.stageOf(p) < 2) return;
            // The result of toggle is treated as the new state and chooses between the on and off
            // messages.
            boolean on = PlayerZombieStealthState.toggle(p);
            p.method_7353(class_2561.method_43471(on ? "selbevo.ability.stealth_on" : "selbevo.ability.stealth_off"), true);
            SelbeVoMod.LOGGER.info("[SelbeVo] 은신 토글: {} → {}", p.method_5477().getString(), on ? "ON" : "OFF");
        });

        // 반향정위 — 좀비 등급 공통. 단계 조건 없음. 쿨타임 중이면 서버가 거부하고 원인을 알린다.
        ServerPlayNetworking.registerGlobalReceiver(EchoPayloads.EchoC2S.ID, (payload, context) -> {
            class_3222 p = context.player();
            if (!PlayerZombieManager.isZombie(p)) return;
            // A false result ends the handler here, so neither the sound nor the S2C notice is
            // produced.
            if (!PlayerZombieEchoState.tryUse(p)) {
                p.method_7353(class_2561.method_43471("selbevo.ability.echo_cooldown"), true);
                return;
            }
            class_3218 world = p.method_51469();
            // 플레이어 UUID와 월드 시각으로 음높이를 0.9~1.1 사이에서 달리한다.
            float t = ((p.method_5667().hashCode() ^ (int) world.method_8510()) & 0x7FFFFFFF) / (float) Integer.MAX_VALUE;
            // With null as the excluded player, the sender hears the sound along with everyone
            // else nearby.
            world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.ZOMBIE_AMBIENT,
                    class_3419.field_15251, PlayerZombieEchoState.ECHO_VOLUME, 0.9f + t * 0.2f);
            // The notice is sent after the sound and only to the sender, so no other client learns
            // that echo fired.
            ServerPlayNetworking.send(p, EchoPayloads.EchoS2C.INSTANCE);
            SelbeVoMod.LOGGER.info("[SelbeVo] 반향정위: {}", p.method_5477().getString());
        });

        SelbeVoMod.LOGGER.info("[SelbeVo] 능력 키 서버 수신 등록 완료");
    }

    /** 시선 방향 36블록 레이캐스트 — 블록에 막히면 그 지점까지, 경로상 조준 가능한 생물을 찾는다. */
    private static class_1309 raycastTarget(class_3222 p) {
        class_243 eye = p.method_33571();
        // The end point starts 36 blocks from the eye along the look vector.
        class_243 end = eye.method_1019(p.method_5720().method_1021(36.0));
        class_3965 block = p.method_51469().method_17742(
                new class_3959(eye, end,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, p));
        // On any block hit, the end is pulled back to the hit point, so entities behind a wall are
        // out of reach.
        if (block.method_17783() != class_239.class_240.field_1333) {
            end = block.method_17784();
        }
        // The box spans from the eye to the clipped end and is widened by one block, so entities
        // whose boxes sit just off the line are still tested.
        class_238 box = new class_238(eye, end).method_1014(1.0);
        class_3966 hit = class_1675.method_18075(
                p, eye, end, box,
                e -> e instanceof class_1309 && TargetFinder.isTargetable(e), eye.method_1025(end));
        // A miss yields null, which both callers report to the player as no target.
        return (hit != null && hit.method_17782() instanceof class_1309 le) ? le : null;
    }
}
