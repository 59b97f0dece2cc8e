// Stand-in for Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the readable name LambdaBase
// (the code also names it internal./lambda./util.LambdaBase; this one class serves all). It only gives
// subclasses a no-argument constructor.
package runtime;

public abstract class LambdaBase {
    public LambdaBase() {
    }
}
