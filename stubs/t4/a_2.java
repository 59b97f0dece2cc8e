// Stand-in for Kotlin's Pair (kotlin.Pair, obfuscated as t4.a_2): fields a (first) and b (second).
package t4;

public class a_2<A, B> {
    public final A a;
    public final B b;

    public a_2(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
