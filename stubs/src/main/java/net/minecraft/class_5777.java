// Stand-in for Minecraft's GlowLichenBlock (class_5777): six faces, waterlogged, fertilizable.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5777 extends class_2248 {
    public class_5777(class_4970.class_2251 settings) { super(settings); }

    @Override protected List<class_2769<?>> properties() {
        List<class_2769<?>> props = new ArrayList<>(class_2429.field_11329.values());
        props.add(class_2741.field_12508);
        return props;
    }

    /** Bone meal applies only where this answers true. */
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) { return true; }
}
