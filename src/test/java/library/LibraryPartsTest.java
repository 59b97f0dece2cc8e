/*
 * Exercises three library pieces on their own: FabLollipopImpl on a Robolectric
 * FloatingActionButton, ConstraintTracker's calls to its listeners when its state changes, and
 * IntRange and IntProgression iteration upward, downward and when empty.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import constraints.ConstraintTracker;
import fab.FabLollipopImpl;
import numeric.range.IntProgression;
import numeric.range.IntRange;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J35: FabLollipopImpl's animators and padding, ConstraintTracker's listeners, IntRange iteration. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void fabSetsElevationAnimatorsAndPadding() {
        FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication(), -40);
        FabLollipopImpl impl = new FabLollipopImpl(button, new FloatingActionButton.b_2(button));
        impl.h(2f, 4f, 8f);
        assertNotNull(button.getStateListAnimator());
        button.setElevation(2f);
        assertEquals(2f, impl.c(), 0f);

        Rect rect = new Rect();
        impl.d(rect);
        assertEquals(new Rect(0, 0, 0, 0), rect);
        impl.b = true;
        impl.d(rect);
        assertEquals(new Rect(20, 20, 20, 20), rect);
    }

    @Test
    public void trackerTellsListenersOfChanges() {
        // The tracker is given Runnable::run, which runs each task at once on the calling thread.
        ConstraintTracker<String> tracker = new ConstraintTracker<String>(RuntimeEnvironment.getApplication(), new o1.b_2(Runnable::run)) {
            // The anonymous subclass reports mCurrentState as it is and tracks nothing, so its
            // state changes only through setState.
            @Override public String getState() { return mCurrentState; }
            @Override public void startTracking() { }
            @Override public void stopTracking() { }
        };
        List<Object> heard = new ArrayList<>();
        tracker.mListeners.add(heard::add);
        // Setting "charging" twice is heard only once, and the change to null is heard, so
        // listeners receive changes only, including a change to null.
        tracker.setState("charging");
        tracker.setState("charging");
        tracker.setState(null);
        assertEquals(java.util.Arrays.asList("charging", null), heard);
    }

    @Test
    public void rangesIterate() {
        List<Object> values = new ArrayList<>();
        // IntRange includes both ends, giving 1, 2, 3.
        for (Object v : new IntRange(1, 3)) values.add(v);
        // Stepping by 3 from 0 stops at 9, the last value that does not pass 10.
        for (Object v : new IntProgression(0, 10, 3)) values.add(v);
        // A negative step counts down: 10, 6, 2; the next value, -2, is below 1.
        for (Object v : new IntProgression(10, 1, -4)) values.add(v);
        // EMPTY yields nothing, so the list ends at 2.
        for (Object v : IntRange.EMPTY) values.add(v);
        assertEquals(java.util.Arrays.asList(1, 2, 3, 0, 3, 6, 9, 10, 6, 2), values);
    }
}
