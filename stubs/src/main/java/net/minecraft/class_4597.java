// Stand-in for Minecraft's VertexConsumerProvider (class_4597): a buffer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** One buffer per layer, kept so that what was drawn into each can be counted. */
    class Immediate implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override public class_4588 getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new class_287()); }
    }
}
