/*
 * Holds a shared AtomicBoolean, false at creation, made when the class loads.
 */
package signature;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {
    public static final AtomicBoolean flag;

    static {
        new AtomicBoolean();
        flag = new AtomicBoolean();
    }
}
