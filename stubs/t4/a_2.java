// Stand-in for Kotlin's Pair (kotlin.Pair, obfuscated as t4.a_2): fields a (first) and b (second).
package t4;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class a_2<A, B> implements Serializable {
    public final A a;
    public final B b;

    public a_2(A a, B b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ')';
    }

    @Override
    public int hashCode() {
        return (a == null ? 0 : a.hashCode()) * 31 + (b == null ? 0 : b.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof a_2)) return false;
        a_2<?, ?> pair = (a_2<?, ?>) other;
        return Intrinsics.areEqual(a, pair.a) && Intrinsics.areEqual(b, pair.b);
    }
}
