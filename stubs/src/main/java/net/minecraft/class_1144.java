// Stand-in for Minecraft's SoundManager (class_1144): keeps what was played; a repeating sound plays
// until stopped, a single one is over after the tick it started in.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();
    private final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); playing.add(sound); }

    public void method_4870(class_1113 sound) { playing.remove(sound); }

    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }

    void tick() { playing.removeIf(s -> !s.method_4786()); }
}
