// Stand-in for Minecraft's Screen (class_437): title, size, children, rendering of its children's text, clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }


    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) { children.add(child); return child; }

    public List<class_339> method_25396() { return children; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only each child's message is recorded, centered on it; the game renders each drawable
        // widget in full.
        for (class_339 c : children) context.method_27534(field_22793, c.method_25369(), c.x + c.width / 2, c.y, 0xFFFFFF);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 c : new ArrayList<>(children)) if (c.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    public void method_25419() { field_22787.method_1507(null); }
}
