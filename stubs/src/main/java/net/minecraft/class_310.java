// Stand-in for Minecraft's MinecraftClient (class_310): the one client of this process. It connects as a
// server player of the in-process server, receives that player's payloads, ticks (END_CLIENT_TICK),
// opens screens, plays sounds through its sound manager, and renders the HUD and the world's end pass
// only as far as the mod's hooks go (drawn text is kept).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final class_10151 shaderLoader = new class_10151();
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_634 networkHandler = new class_634();
    private class_3222 connection;
    /** Payloads this client sent to the server, in order. */
    public final List<class_8710> sent = new ArrayList<>();
    /** The entity renderers made from the registered factories, by entity type. */
    public final Map<class_1299<?>, class_897<?, ?>> renderers = new LinkedHashMap<>();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1144 method_1483() { return soundManager; }
    public class_10151 method_62887() { return shaderLoader; }
    public class_276 method_1522() { return framebuffer; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 480, 270);
    }

    /** Connects as the given server player (its world becomes the client world). */
    public void attach(class_3222 player) {
        connection = player;
        if (field_1687 == null || field_1687.method_27983() != player.method_51469().method_27983()) field_1687 = new class_638(player.method_51469());
        field_1724 = new class_746(field_1687, player);
        field_1687.self = field_1724;
    }

    /** Leaves the server: DISCONNECT fires, then the player and world are gone. */
    public void detach() {
        if (connection == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        connection = null;
        field_1724 = null;
        field_1687 = null;
        field_1755 = null;
    }

    public class_3222 connection() { return connection; }

    /** A payload the server sent to player; handled when this client is connected as that player. */
    public void receive(class_3222 player, class_8710 payload) {
        if (connection != null && connection == player) ClientPlayNetworking.receive(payload);
    }

    /** One client tick: the local player follows its server player, then END_CLIENT_TICK fires. */
    public void tick() {
        if (field_1724 != null) field_1724.mirror();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Makes the entity renderers from the registered factories, then lets features register for living types. */
    public void loadEntityRenderers() {
        renderers.clear();
        class_5617.class_5618 ctx = new class_5617.class_5618();
        EntityRendererRegistry.factories().forEach((type, factory) -> renderers.put(type, factory.create(ctx)));
        for (class_1299<?> type : class_7923.field_41177) {
            if (type == class_1299.field_6097 || type == class_1299.field_6093) {
                @SuppressWarnings("unchecked") class_1299<? extends class_1309> living = (class_1299<? extends class_1309>) type;
                LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(living, new class_922<>(ctx), new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {}, ctx);
            }
        }
    }

    /** Renders the HUD and returns what was drawn. */
    public class_332 renderHud() {
        class_332 ctx = new class_332(480, 270);
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, delta -> 0f);
        return ctx;
    }

    /** The end of a world render: WorldRenderEvents.END fires. */
    public void renderWorldEnd() {
        if (field_1687 == null || field_1724 == null) return;
        class_4184 camera = new class_4184(field_1724.method_33571());
        class_638 world = field_1687;
        WorldRenderEvents.END.invoker().onEnd(new WorldRenderContext() {
            @Override public class_9779 tickCounter() { return delta -> 0f; }
            @Override public class_4184 camera() { return camera; }
            @Override public Matrix4f positionMatrix() { return new Matrix4f(); }
            @Override public class_638 world() { return world; }
        });
    }
}
