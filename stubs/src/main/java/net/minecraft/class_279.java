// Stand-in for Minecraft's PostEffectProcessor (class_279): a loaded post effect; running it draws nothing.
package net.minecraft;

public class class_279 {
    public void method_1258(class_276 framebuffer, class_9922 allocator) {}

    public void method_62234(class_9909 builder, int width, int height, class_9960 framebuffers) {}
}
