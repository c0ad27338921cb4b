/*
 * Freezes a player in place at the moment of infection and lets them go again. begin adds a -1.0
 * attribute modifier under one shared id to two attributes, applies two status effects and plays a
 * sound. end undoes begin: it removes that modifier through clearModifiers, removes both effects
 * and plays a second sound. announce separately sends the infection title, subtitle and chat
 * message to the same player.
 */
package com.selbevo.playerzombie;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_6880;

/**
 * 감염 순간의 '경련(그 자리에서 굳음)'.
 * 이동/점프 속성을 0으로 묶고 시야 효과를 {@link #SEIZURE_TICKS} 틱 남짓 건다.
 */
final class PlayerZombieSeizure {

    /**
     * Length of the freeze in ticks. The effects in begin last SEIZURE_TICKS + 10 = 70 ticks, so
     * they do not run out before an end call made at 60 ticks.
     */
    static final int SEIZURE_TICKS = 60;

    /**
     * A single fixed modifier id serves both attributes, which lets removeFreeze remove exactly
     * what addFreeze added.
     */
    private static final class_2960 SEIZURE_ID = class_2960.method_60655("selbevo", "infection_seizure");

    private PlayerZombieSeizure() {}

    static void begin(class_3222 player) {
        addFreeze(player, class_5134.field_23719);
        addFreeze(player, class_5134.field_23728);
        player.method_6092(new class_1293(
                class_1294.field_5919, SEIZURE_TICKS + 10, 0, false, false, false));
        player.method_6092(new class_1293(
                class_1294.field_5916, SEIZURE_TICKS + 10, 0, false, false, false));
        class_3218 world = player.method_51469();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14986, class_3419.field_15248, 1.5F, 0.7F);
    }

    /** 경련 종료 — {@link #begin}의 속성 감소치와 효과 제거. */
    static void end(class_3222 player) {
        clearModifiers(player);
        player.method_6016(class_1294.field_5919);
        player.method_6016(class_1294.field_5916);
        class_3218 world = player.method_51469();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15168, class_3419.field_15248, 1.2F, 0.8F);
    }

    static void announce(class_3222 player) {
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43471("selbevo.infection.title")));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43471("selbevo.infection.subtitle")));
        player.method_7353(
                class_2561.method_43471("selbevo.infection.chat"),
                false);
    }

    /**
     * Can also be called on its own to drop the freeze modifiers without touching the effects or
     * playing a sound.
     */
    static void clearModifiers(class_3222 player) {
        removeFreeze(player, class_5134.field_23719);
        removeFreeze(player, class_5134.field_23728);
    }

    private static void addFreeze(class_3222 player,
            class_6880<class_1320> attribute) {
        class_1324 instance = player.method_5996(attribute);
        // A player without this attribute gets no freeze on it, and no error is raised.
        if (instance == null) {
            return;
        }
        // Removing the id before adding keeps a second begin call from stacking a duplicate
        // modifier.
        instance.method_6200(SEIZURE_ID);
        instance.method_26835(new class_1322(
                SEIZURE_ID, -1.0D, class_1322.class_1323.field_6331));
    }

    private static void removeFreeze(class_3222 player,
            class_6880<class_1320> attribute) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(SEIZURE_ID);
        }
    }
}
