// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, mirroring its server player.
package net.minecraft;

public class class_746 extends class_742 {
    final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5477().getString(), serverPlayer.method_5667());
        this.serverPlayer = serverPlayer;
        mirror();
    }

    void mirror() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        method_18380(serverPlayer.method_18376());
    }

    /**
     * The spectator, creative and permission answers are read live from the server player, where
     * Minecraft's client player goes by what the server has sent it.
     */
    @Override public boolean method_7325() { return serverPlayer.method_7325(); }
    @Override public boolean method_7337() { return serverPlayer.method_7337(); }
    @Override public boolean method_64475(int level) { return serverPlayer.method_64475(level); }
}
