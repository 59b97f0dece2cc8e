// Stand-in for a support-library factory interface that DynamiteUtil implements: newQueue makes a
// new empty queue.
package support;

public interface ObjectFactory {
    Object newQueue();
}
