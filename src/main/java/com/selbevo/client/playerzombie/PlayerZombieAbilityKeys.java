/*
 * Registers four keybindings in one category and, each end tick, drains every queued press of
 * each. A press sends a C2S payload only when the player is a zombie and in the required stage:
 * ping at stage 1 or more, stealth toggle at 2 or more, encircle only at 4, echo at any stage.
 * Presses that fail the check are still consumed and dropped, not kept for later. The *KeyText
 * methods return the bound key labels and need register() to have run, since the fields are null
 * before.
 */
package com.selbevo.client.playerzombie;

import com.selbevo.SelbeVoMod;
import com.selbevo.playerzombie.net.EchoPayloads;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class PlayerZombieAbilityKeys {
    private static class_304 pingKey;
    private static class_304 encircleKey;
    private static class_304 stealthKey;
    private static class_304 echoKey;

    private PlayerZombieAbilityKeys() {
    }

    public static void register() {
        // GLFW key codes for letters equal their uppercase ASCII values, matching the letters
        // noted.
        pingKey = bind("key.selbevo.ping", 86); // V
        encircleKey = bind("key.selbevo.encircle", 71); // G
        stealthKey = bind("key.selbevo.stealth", 66); // B
        echoKey = bind("key.selbevo.echo", 82); // R
        ClientTickEvents.END_CLIENT_TICK.register(PlayerZombieAbilityKeys::tick);
        SelbeVoMod.LOGGER.info("[SelbeVo] 능력 키(V/G/B/R) 등록 완료");
    }

    static class_2561 pingKeyText() {
        return pingKey.method_16007();
    }

    static class_2561 encircleKeyText() {
        return encircleKey.method_16007();
    }

    static class_2561 stealthKeyText() {
        return stealthKey.method_16007();
    }

    static class_2561 echoKeyText() {
        return echoKey.method_16007();
    }

    private static class_304 bind(String translationKey, int glfwKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(translationKey, class_3675.class_307.field_1668, glfwKey, "key.categories.selbevo"));
    }

    private static void tick(class_310 client) {
        int stage = PlayerZombieClientState.selfStage();
        boolean zombie = PlayerZombieClientState.isSelfZombie() && client.field_1724 != null;

        // The loop consumes every press queued since the last tick, so two presses in one tick
        // send twice.
        while (pingKey.method_1436()) {
            if (zombie && stage >= 1) {
                ClientPlayNetworking.send(PlayerZombiePayloads.PingC2S.INSTANCE);
            }
        }
        while (encircleKey.method_1436()) {
            if (zombie && stage == 4) {
                tryEncircle(client);
            }
        }
        while (stealthKey.method_1436()) {
            if (zombie && stage >= 2) {
                ClientPlayNetworking.send(PlayerZombiePayloads.StealthToggleC2S.INSTANCE);
            }
        }
        while (echoKey.method_1436()) {
            if (zombie) {
                ClientPlayNetworking.send(EchoPayloads.EchoC2S.INSTANCE);
            }
        }
    }

    /**
     * Checks the swarm size on the client before sending; below 12 it shows the translated message
     * with the current count and 12 instead. The count can be up to 10 ticks old.
     */
    private static void tryEncircle(class_310 client) {
        int nearby = NearbySwarmCache.count(client);
        if (nearby < 12) {
            client.field_1724.method_7353(class_2561.method_43469(
                    "selbevo.ability.encircle_lack", nearby, 12), true);
            return;
        }
        ClientPlayNetworking.send(PlayerZombiePayloads.EncircleC2S.INSTANCE);
    }
}
