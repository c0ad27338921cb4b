// Stand-in for Minecraft's ActionResult (class_1269): pass, fail, success.
package net.minecraft;

public interface class_1269 {
    class_1269 field_5811 = new Named("PASS");
    class_1269 field_5814 = new Named("FAIL");
    class_1269 field_5812 = new Named("SUCCESS");

    record Named(String name) implements class_1269 {}
}
