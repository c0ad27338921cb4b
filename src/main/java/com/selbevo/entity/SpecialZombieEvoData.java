/*
 * Writes the stage number and a matching description text into save data under two fixed keys;
 * nothing in this code reads them back.
 */
package com.selbevo.entity;

public final class SpecialZombieEvoData {
    public static final String KEY_STAGE = "AlderEvoStage";
    public static final String KEY_DESC = "AlderEvoDesc";

    private SpecialZombieEvoData() {}

    public static void writeNbt(net.minecraft.class_2487 nbt, int stage) {
        nbt.method_10569(KEY_STAGE, stage);
        nbt.method_10582(KEY_DESC, desc(stage));
    }

    public static String desc(int stage) {
        return switch (stage) {
            case 0 -> "앞이 보이지 않아 소리로만 추적";
            case 1 -> "앞을 볼 수 있음";
            case 2 -> "소리를 숨기고 은밀하게 접근";
            case 3 -> "직립 보행으로 문을 열고 장애물을 부숨";
            // Every stage outside 0 to 3, including negative values and 4 or higher, gets the
            // swarm-encirclement text.
            default -> "무리가 포위망을 형성해 좁혀옴";
        };
    }
}
