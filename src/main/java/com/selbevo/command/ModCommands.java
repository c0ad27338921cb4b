/*
 * Registers the operator command /selbevo info and answers it with the swarm state of the
 * command's world. It prints one line for stage, failures, shake and member count, and one for the
 * swarm hunt, then lets PlayerHuntWindow add the per-player hunt windows.
 */
package com.selbevo.command;

import com.mojang.brigadier.context.CommandContext;
import com.selbevo.playerzombie.PlayerHuntWindow;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/** 운영자 명령 — /selbevo info 로 현재 월드의 무리 상태와 개인 사냥 창을 보여준다. */
public final class ModCommands {
    private ModCommands() {}

    public static void register() {
        // Level 2 is the same permission the player-zombie mode toggle asks for.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("selbevo")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("info").executes(ModCommands::info))));
    }

    private static int info(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        SwarmState swarm = SwarmManager.get(source.method_9225());
        // The failure count is shown against a fixed 3, the number of recorded failures that
        // starts an evolution shake in the evolution test.
        String status = "무리 상태: 단계=" + swarm.getStage() + " 사냥실패=" + swarm.getHuntFailCount() + "/3"
                + " 흔들림=" + swarm.getShakeTicks() + "틱 멤버=" + swarm.memberCount() + "마리";
        // The text is built through a supplier, and false keeps the feedback from being broadcast
        // to other operators.
        source.method_9226(() -> class_2561.method_43470(status), false);
        String hunt = swarm.isHuntActive()
                ? "사냥(무리): 대상=" + swarm.getTargetId() + " 마지막 위치=" + swarm.getLastKnownPos()
                : "사냥(무리): 없음";
        source.method_9226(() -> class_2561.method_43470(hunt), false);
        PlayerHuntWindow.appendInfo(source);
        // Brigadier takes the returned 1 as one successful result.
        return 1;
    }
}
