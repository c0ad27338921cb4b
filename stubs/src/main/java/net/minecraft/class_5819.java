// Stand-in for Minecraft's Random (class_5819), backed by java.util.Random.
package net.minecraft;

/**
 * Offers only these three draws and no splitting, unlike Minecraft's Random.
 */
public interface class_5819 {
    float method_43057();
    int method_43048(int bound);
    double method_43058();

    static class_5819 method_43047() { return method_43049(new java.util.Random().nextLong()); }

    static class_5819 method_43049(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            @Override public float method_43057() { return r.nextFloat(); }
            @Override public int method_43048(int bound) { return r.nextInt(bound); }
            @Override public double method_43058() { return r.nextDouble(); }
        };
    }
}
