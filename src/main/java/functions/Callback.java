package functions;

/**
 * A deferred action with no arguments (tween callback steps, scene afterLoad, scheduler actions).
 * Kotlin lambdas convert to it.
 */
@FunctionalInterface
public interface Callback<T> {
    void invoke();
}
