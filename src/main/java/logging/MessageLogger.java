package logging;

/** A sink for engine log lines (DynamiteUtil, EngineHolder). Callers call log. */
public interface MessageLogger {
    void logInfo(String message);

    default void log(String message) {
        logInfo(message);
    }
}
