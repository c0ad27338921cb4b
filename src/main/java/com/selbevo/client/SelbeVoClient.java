/*
 * Client entry point that runs once at startup. It binds the special zombie entity to its renderer
 * and puts the mold block on a render layer. It then calls each player-zombie client component's
 * register method in turn, between two log lines.
 */
package com.selbevo.client;

import com.selbevo.SelbeVoMod;
import com.selbevo.client.playerzombie.BlindRenderer;
import com.selbevo.client.playerzombie.ClientInteractionGates;
import com.selbevo.client.playerzombie.EchoScanner;
import com.selbevo.client.playerzombie.HeartbeatVignette;
import com.selbevo.client.playerzombie.PassiveSightScanner;
import com.selbevo.client.playerzombie.PlayerZombieAbilityKeys;
import com.selbevo.client.playerzombie.PlayerZombieBodySounds;
import com.selbevo.client.playerzombie.PlayerZombieClientNet;
import com.selbevo.client.playerzombie.PlayerZombieHud;
import com.selbevo.client.playerzombie.PlayerZombieKeys;
import com.selbevo.client.playerzombie.SoundMarkerTracker;
import com.selbevo.client.playerzombie.render.PlayerZombieRenderer;
import com.selbevo.client.render.SpecialZombieRenderer;
import com.selbevo.init.ModBlocks;
import com.selbevo.init.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;

/** 클라이언트 진입점 */
public class SelbeVoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SelbeVoMod.LOGGER.info("[SelbeVo] client init");
        // 좀비 렌더러 연결
        EntityRendererRegistry.register(ModEntities.SPECIAL_ZOMBIE, SpecialZombieRenderer::new);
        // 좀비 곰팡이 블록 렌더 레이어
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ZOMBIE_MOLD, class_1921.method_23583());
        // 플레이어 좀비 클라이언트 구성 등록
        PlayerZombieKeys.register();
        PlayerZombieAbilityKeys.register();
        PlayerZombieClientNet.register();
        // Hooks the four interaction callbacks that refuse mining, block use, item use and entity
        // use on the client when the local player's zombie stage forbids them.
        ClientInteractionGates.register();
        PlayerZombieHud.register();
        SoundMarkerTracker.register();
        EchoScanner.register();
        PassiveSightScanner.register();
        HeartbeatVignette.register();
        PlayerZombieBodySounds.register();
        // Subscribes to the end of world rendering, so the stage-0 sight, echo and sound-marker
        // passes draw over the finished frame.
        BlindRenderer.register();
        PlayerZombieRenderer.register();
        // Reached only if every register call above returned without throwing, so its absence from
        // the log points to a failed registration.
        SelbeVoMod.LOGGER.info("[SelbeVo] 플레이어 좀비 클라 설정(H키/능력 키/동기화/차단/HUD/0단계 시야/렌더) 등록 완료");
    }
}
