// Stand-in for WorkManager's ConstraintListener (obfuscated h1.a_2): a(state) = the constraint
// state changed.
package h1;

public interface a_2<T> {
    void a(T state);
}
