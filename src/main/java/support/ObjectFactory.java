package support;

/** A factory that DynamiteUtil implements: newQueue makes a new empty queue. */
public interface ObjectFactory {
    Object newQueue();
}
