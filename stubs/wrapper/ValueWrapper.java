// Stand-in for Play services' ObjectWrapper: wraps a value; unwrap returns it.
package wrapper;

public final class ValueWrapper<T> {
    private final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }

    public static Object unwrap(ValueWrapper wrapper) {
        return wrapper.value;
    }
}
