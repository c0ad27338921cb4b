// Stand-in for Minecraft's PostEffectProcessor (class_279): a loaded post effect; running it counts.
package net.minecraft;

public class class_279 {
    public int runs;

    public void method_1258(class_276 framebuffer, class_9922 allocator) { runs++; }

    public void method_62234(class_9909 builder, int width, int height, class_9960 framebuffers) { runs++; }
}
