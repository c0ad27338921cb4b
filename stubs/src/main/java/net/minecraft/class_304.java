// Stand-in for Minecraft's KeyBinding (class_304): a key that can be pressed and read back once per press.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey; this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public class_2561 method_16007() { return class_2561.method_43470(String.valueOf((char) code)); }

    public String method_1431() { return translationKey; }
    public int code() { return code; }

    /** Stand-in side: the player presses the key once. */
    public void press() { timesPressed++; }
}
