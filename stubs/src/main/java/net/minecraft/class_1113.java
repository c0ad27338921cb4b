// Stand-in for Minecraft's SoundInstance (class_1113) and its AttenuationType (class_1114).
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    boolean method_4786();

    static class_5819 method_43221() { return class_5819.method_43047(); }

    enum class_1114 { field_5478 }
}
