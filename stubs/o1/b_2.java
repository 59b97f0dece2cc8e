// Stand-in for WorkManager's task executor implementation (obfuscated o1.b_2): c runs work on the
// main thread side.
package o1;

import java.util.concurrent.Executor;

public final class b_2 implements a_2 {
    public final Executor c;

    public b_2(Executor c) {
        this.c = c;
    }
}
