// Stand-in for Kotlin's no-argument function type (kotlin.jvm.functions.Function0, obfuscated as y4.a_2,
// whose invoke() is a()). It is also a Function0, so Kotlin code can call or store it as one.
package y4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    void a();

    @Override
    @SuppressWarnings("unchecked")
    default R invoke() {
        a();
        return (R) Unit.INSTANCE;
    }
}
