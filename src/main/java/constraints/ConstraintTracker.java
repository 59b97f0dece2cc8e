/*
 * Holds a value of type T and reports its changes to registered listeners. Subclasses supply
 * getState, startTracking and stopTracking, and push new values through setState. setState holds
 * mLock while it stores a changed value and hands a snapshot of the listeners to the executor's c.
 */
package constraints;

import android.content.Context;

import c1.h_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker<T> {
    public static final String TAG = h_2.e("ConstraintTracker");
    public final Context appContext;
    public T mCurrentState;
    public final Object mLock = new Object();
    public final LinkedHashSet<h1.a_2> mListeners = new LinkedHashSet<>();
    public final o1.a_2 mTaskExecutor;

    public ConstraintTracker(Context context, o1.a_2 taskExecutor) {
        // Keeps the application context so the tracker does not hold on to the shorter-lived
        // context passed in.
        this.appContext = context.getApplicationContext();
        this.mTaskExecutor = taskExecutor;
    }

    public abstract T getState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void setState(T newState) {
        synchronized (this.mLock) {
            T current = this.mCurrentState;
            // Reference equality is checked first, then equals, so an equal value or null twice
            // notifies nobody; null to a value, or a value to null, does notify.
            if (current != newState && (current == null || !current.equals(newState))) {
                this.mCurrentState = newState;
                // The task iterates a copy, so later changes to mListeners do not affect this
                // round of calls.
                final ArrayList<h1.a_2> listeners = new ArrayList<>(this.mListeners);
                // Listeners are notified on the executor with the state current at that time.
                ((o1.b_2) this.mTaskExecutor).c.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (h1.a_2 listener : listeners) {
                            listener.a(ConstraintTracker.this.mCurrentState);
                        }
                    }
                });
            }
        }
    }
}
