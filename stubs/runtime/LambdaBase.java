// Stand-in for Kotlin's lambda base class under the readable name LambdaBase (the code also names
// it internal./lambda./util.LambdaBase; this one class serves all): kotlin.jvm.internal.Lambda
// with a no-argument constructor.
package runtime;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase() {
        super(0);
    }
}
