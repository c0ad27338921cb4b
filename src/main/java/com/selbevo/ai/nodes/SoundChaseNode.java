/*
 * Sends a zombie after sounds from NoiseRegistry. At stage 0 it chases the nearest audible noise
 * of any type, starts the hunt timers and bites the source. At higher stages it only walks toward
 * animal, item-landing, block-break and chat noises. Both paths reset NavThrottle and fail when
 * nothing is audible, and return RUNNING otherwise.
 */
package com.selbevo.ai.nodes;

import com.selbevo.SelbeVoMod;
import com.selbevo.ai.blackboard.ZombieBlackboard;
import com.selbevo.ai.bt.BTNode;
import com.selbevo.ai.bt.BTStatus;
import com.selbevo.entity.SpecialZombieEntity;
import com.selbevo.sense.NoiseRegistry;
import com.selbevo.sense.NoiseSource;
import com.selbevo.swarm.SwarmManager;
import com.selbevo.swarm.SwarmState;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class SoundChaseNode extends BTNode {

    private final SpecialZombieEntity z;

    private long lastAttackTick = 0L;

    private final NavThrottle nav = new NavThrottle();

    public SoundChaseNode(SpecialZombieEntity z) {
        super("sound_chase");
        this.z = z;
    }

    @Override
    public BTStatus tick() {
        final int stage = z.getStage();
        final class_3218 sw = (class_3218) z.method_37908();

        if (stage == 0) return tickStage0(sw, z);
        return tickAnimalReaction(sw, z);
    }

    private BTStatus tickStage0(class_3218 sw, SpecialZombieEntity z) {
        SwarmState swarm = SwarmManager.get(sw);
        ZombieBlackboard bb = z.getBlackboard();

        NoiseSource noise = NoiseRegistry.nearestAudible(sw, z.method_19538());
        if (noise == null) {
            if (bb.isHuntActive()) bb.clearHunt();
            nav.reset();
            return BTStatus.FAILURE;
        }

        // This runs on every tick a noise is heard, so the sound target follows the noise, and
        // HuntTimer.start and startStage0Hunt are called again each tick. The log line fires only
        // when startStage0Hunt returns true.
        bb.setSoundTarget(noise.pos());

        UUID srcId = noise.source() != null ? noise.source().method_5667() : null;
        HuntTimer.start(z, srcId, "sound0");

        if (swarm.startStage0Hunt(sw.method_8510())) {
            SelbeVoMod.LOGGER.info("[SelbeVo] 0단계 무리 사냥 타이머 시작 target={}", srcId);
        }

        nav.moveTo(z, noise.pos().field_1352, noise.pos().field_1351, noise.pos().field_1350, 1.0);

        class_1297 src = noise.source();
        if (src instanceof class_1309 le && z.method_5858(src) <= 4.0) {
            long now = z.method_37908().method_8510();
            // Attacks at most once per 20 ticks of world time. Because lastAttackTick starts at 0,
            // the first bite needs a world time of at least 20.
            if (now - lastAttackTick >= 20L) {
                AttackHelper.dealMelee(z, le);
                lastAttackTick = now;
                // A source for which method_5805 is false ends both the swarm's stage-0 hunt and
                // this zombie's blackboard hunt.
                if (!le.method_5805()) {
                    swarm.clearStage0Hunt();
                    bb.clearHunt();
                }
            }
        }
        return BTStatus.RUNNING;
    }

    private BTStatus tickAnimalReaction(class_3218 sw, SpecialZombieEntity z) {
        NoiseSource noise = NoiseRegistry.nearestAudible(sw, z.method_19538(), EnumSet.of(
                NoiseSource.Type.ANIMAL,
                NoiseSource.Type.ITEM_LAND,
                NoiseSource.Type.BLOCK_BREAK,
                NoiseSource.Type.CHAT));
        if (noise == null) {
            nav.reset();
            return BTStatus.FAILURE;
        }

        nav.moveTo(z, noise.pos().field_1352, noise.pos().field_1351, noise.pos().field_1350, 1.0);
        return BTStatus.RUNNING;
    }
}
