/*
 * Entry point that Fabric calls once at startup. onInitialize registers the mod's content first
 * (entities, items, sounds, blocks). It then registers the noise, swarm and outbreak systems, then
 * the player-zombie system, and commands last, strictly in that sequence. Every registration in
 * the first two groups is followed by its own log line. If one register call throws, the last
 * message printed names the step that finished before it.
 */
package com.selbevo;

import com.selbevo.command.ModCommands;
import com.selbevo.init.ModBlocks;
import com.selbevo.init.ModEntities;
import com.selbevo.init.ModItems;
import com.selbevo.init.ModSounds;
import com.selbevo.outbreak.ActivityManager;
import com.selbevo.outbreak.OutbreakManager;
import com.selbevo.playerzombie.PlayerHuntWindow;
import com.selbevo.playerzombie.PlayerZombieCombat;
import com.selbevo.playerzombie.PlayerZombieDeath;
import com.selbevo.playerzombie.PlayerZombieEchoState;
import com.selbevo.playerzombie.PlayerZombieEvolution;
import com.selbevo.playerzombie.PlayerZombieInfection;
import com.selbevo.playerzombie.PlayerZombieInteractionGates;
import com.selbevo.playerzombie.PlayerZombieManager;
import com.selbevo.playerzombie.PlayerZombieRenderSync;
import com.selbevo.playerzombie.PlayerZombieStealthState;
import com.selbevo.playerzombie.PlayerZombieSync;
import com.selbevo.playerzombie.RoundEndChecker;
import com.selbevo.playerzombie.net.PlayerZombieAbilityNet;
import com.selbevo.playerzombie.net.PlayerZombiePayloads;
import com.selbevo.playerzombie.net.PlayerZombieServerNet;
import com.selbevo.playerzombie.net.SoundMarkerBroadcaster;
import com.selbevo.sense.NoiseEvents;
import com.selbevo.sense.NoiseRegistry;
import com.selbevo.swarm.EncircleManager;
import com.selbevo.swarm.EvolutionController;
import com.selbevo.swarm.ReplicationManager;
import com.selbevo.swarm.SwarmHuntManager;
import com.selbevo.swarm.SwarmManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance state; all of its work happens inside onInitialize.
 */
public class SelbeVoMod implements ModInitializer {
    public static final String MOD_ID = "selbevo";
    /**
     * Public and static so other classes can log through it; its name is the mod id, so their
     * output shares one logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Logged before any registration, so its absence means startup never reached this method.
        LOGGER.info("[SelbeVo] initializing...");
        ModEntities.register();
        LOGGER.info("[SelbeVo] entities registered");
        ModItems.register();
        LOGGER.info("[SelbeVo] items registered");
        ModSounds.register();
        LOGGER.info("[SelbeVo] sounds registered");
        ModBlocks.register();
        LOGGER.info("[SelbeVo] blocks registered");
        // The noise registry is set up before its event hooks, and both come before any swarm
        // manager.
        NoiseRegistry.register();
        LOGGER.info("[SelbeVo] noise registry registered");
        NoiseEvents.register();
        LOGGER.info("[SelbeVo] noise events registered");
        // The swarm, hunt, evolution, encircle and replication managers follow, then the activity
        // and outbreak managers, all after the noise system.
        SwarmManager.register();
        LOGGER.info("[SelbeVo] swarm manager registered");
        SwarmHuntManager.register();
        LOGGER.info("[SelbeVo] swarm hunt manager registered");
        EvolutionController.register();
        LOGGER.info("[SelbeVo] evolution controller registered");
        EncircleManager.register();
        LOGGER.info("[SelbeVo] encircle manager registered");
        ReplicationManager.register();
        LOGGER.info("[SelbeVo] replication manager registered");
        ActivityManager.register();
        LOGGER.info("[SelbeVo] activity manager registered");
        OutbreakManager.register();
        LOGGER.info("[SelbeVo] outbreak manager registered");

        // Player-zombie system.
        PlayerZombieManager.register();
        PlayerZombieInteractionGates.register();
        PlayerZombieCombat.register();
        PlayerZombieSync.register();
        PlayerZombieStealthState.register();
        PlayerZombieEchoState.register();
        PlayerZombiePayloads.register();
        PlayerZombieServerNet.register();
        PlayerZombieAbilityNet.register();
        SoundMarkerBroadcaster.register();
        PlayerHuntWindow.register();
        PlayerZombieEvolution.register();
        PlayerZombieRenderSync.register();
        PlayerZombieInfection.register();
        PlayerZombieDeath.register();
        RoundEndChecker.register();
        // One log line covers all sixteen calls above, so a failure inside this group cannot be
        // narrowed down from the log alone.
        LOGGER.info("[SelbeVo] player zombie system registered");

        // Commands are registered last, after every system above has been set up.
        ModCommands.register();
        LOGGER.info("[SelbeVo] commands registered");
    }
}
