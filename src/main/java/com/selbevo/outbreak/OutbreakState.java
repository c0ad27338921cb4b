package com.selbevo.outbreak;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Persistent per-world data under ID, holding a single flag.
 */
public class OutbreakState extends class_18 {

    private static final String ID = "selbevo_outbreak";
    private static final String KEY = "outbreakTriggered";

    /**
     * 발병 트리거를 게이팅하는 영속 플래그 (월드 저장 시 NBT에 기록).
     * 트리거 성공 시 markTriggered()로 true 전환. 이후 새 발병 시작 불가.
     */
    private boolean outbreakTriggered = false;

    public boolean isTriggered() { return outbreakTriggered; }

    public void markTriggered() {
        if (!outbreakTriggered) {
            outbreakTriggered = true;
            // Marks the state dirty so the next save writes it. This happens only on the false →
            // true change.
            method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        nbt.method_10556(KEY, outbreakTriggered);
        return nbt;
    }

    private static OutbreakState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        OutbreakState state = new OutbreakState();
        // A missing key reads as false, so a world with no saved entry starts untriggered.
        state.outbreakTriggered = nbt.method_10577(KEY);
        return state;
    }

    private static final class_18.class_8645<OutbreakState> TYPE =
            new class_18.class_8645<>(OutbreakState::new, OutbreakState::fromNbt, null);

    /** 월드별 발병 영속 플래그 획득 (없으면 생성, 저장본이 있으면 NBT에서 복원). */
    public static OutbreakState get(class_3218 world) {
        class_26 manager = world.method_17983();
        // Loads saved data if present or creates a fresh state, from the world passed in.
        return manager.method_17924(TYPE, ID);
    }
}
