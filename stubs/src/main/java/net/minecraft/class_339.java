// Stand-in for Minecraft's ClickableWidget (class_339): bounds, message, active flag and clicking.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    protected class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public class_2561 method_25369() { return message; }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button counts here, with no visibility check or click sound, unlike the game's
        // widget.
        if (!field_22763 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}

    public int method_46426() { return x; }
    public int method_46427() { return y; }
}
