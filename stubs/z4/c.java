// Stand-in for Kotlin's lambda base class (kotlin.jvm.internal.Lambda, obfuscated as z4.c) with a
// no-argument constructor; the same thing as runtime.LambdaBase.
package z4;

import runtime.LambdaBase;

public abstract class c extends LambdaBase {
    public c() {
    }
}
