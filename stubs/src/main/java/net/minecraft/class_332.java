// Stand-in for Minecraft's DrawContext (class_332): keeps the text drawn, as a player would read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    private final class_4587 matrices = new class_4587();
    /** Text drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String text, int x, int y, int color) {}

    public class_332(int width, int height) { this.width = width; this.height = height; }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y, color));
        return x + text.getString().length() * 6;
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        // Stores centerX as x; the game starts drawing half the text width left of it.
        drawn.add(new Drawn(text.getString(), centerX, y, color));
    }
}
