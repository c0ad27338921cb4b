// Stand-in for Minecraft's CyclingButtonWidget (class_5676), its Builder (class_5677) and UpdateCallback (class_5679).
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_4264 {
    private final List<T> values;
    private final List<class_2561> texts;
    private final class_2561 optionText;
    private final class_5679<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values, List<class_2561> texts, T value, class_5679<T> callback) {
        super(x, y, width, height, optionText);
        this.values = values; this.texts = texts; this.optionText = optionText; this.callback = callback;
        method_32605(value);
    }

    public static class_5677<Boolean> method_32607(class_2561 on, class_2561 off) {
        return new class_5677<>(List.of(true, false), List.of(on, off));
    }


    public void method_32605(T v) {
        value = v;
        // The label is a plain joined string here; the game composes it through a translatable
        // generic option text.
        message = class_2561.method_43470(optionText.getString() + ": " + texts.get(values.indexOf(v)).getString());
    }

    /**
     * Always steps forward here; the game steps backward when Shift is held.
     */
    @Override public void method_25306() {
        T next = values.get((values.indexOf(value) + 1) % values.size());
        method_32605(next);
        callback.onValueChange(this, next);
    }

    @FunctionalInterface
    public interface class_5679<T> { void onValueChange(class_5676<T> button, T value); }

    public static class class_5677<T> {
        private final List<T> values;
        private final List<class_2561> texts;
        private T initial;

        class_5677(List<T> values, List<class_2561> texts) { this.values = values; this.texts = texts; this.initial = values.get(0); }

        public class_5677<T> method_32619(T value) { initial = value; return this; }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, values, texts, initial, callback);
        }
    }
}
