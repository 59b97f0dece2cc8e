// Stand-in for Kotlin's no-argument function type (kotlin.jvm.functions.Function0, obfuscated as y4.a_2,
// whose invoke() is a()).
package y4;

public interface a_2<R> {
    void a();
}
