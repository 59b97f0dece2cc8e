package signature;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds CODE and a shared INSTANCE; loading this class also loads FlagHolder.
 */
public final class Constants {
    public static final Constants INSTANCE;

    public static final int CODE;

    static {
        // Makes sure FlagHolder is initialized before the constants are set.
        AtomicBoolean flag = FlagHolder.flag;
        CODE = 12451000;
        // INSTANCE is created only after CODE has been assigned.
        INSTANCE = new Constants();
    }
}
