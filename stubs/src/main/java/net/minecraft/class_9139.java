// Stand-in for Minecraft's PacketCodec (class_9139): encode into and decode from a netty ByteBuf, with the
// unit, tuple and collect builders the mod uses; ResultFunction is class_9140.
package net.minecraft;

import com.mojang.datafixers.util.Function5;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Has no xmap, map or dispatch builders, unlike Minecraft's PacketCodec.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    @SuppressWarnings({"unchecked", "rawtypes"})
    default <O> class_9139<B, O> method_56433(class_9140<B, ? super V, O> function) { return function.apply((class_9139) this); }

    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return value; }
            @Override public void encode(B buf, V v) {
                if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) { return to.apply(c1.decode(buf)); }
            @Override public void encode(B buf, C v) { c1.encode(buf, f1.apply(v)); }
        };
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) { T1 a = c1.decode(buf); T2 b = c2.decode(buf); return to.apply(a, b); }
            @Override public void encode(B buf, C v) { c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); }
        };
    }

    static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, class_9139<? super B, T5> c5, Function<C, T5> f5,
            Function5<T1, T2, T3, T4, T5, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 a = c1.decode(buf); T2 b = c2.decode(buf); T3 c = c3.decode(buf); T4 d = c4.decode(buf); T5 e = c5.decode(buf);
                return to.apply(a, b, c, d, e);
            }
            @Override public void encode(B buf, C v) {
                c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); c3.encode(buf, f3.apply(v));
                c4.encode(buf, f4.apply(v)); c5.encode(buf, f5.apply(v));
            }
        };
    }

    @FunctionalInterface
    interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
