/*
 * Walks a progression whose end is reachable from start by step, returning values until it has
 * returned end itself.
 */
package numeric.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasNextValue;
    public final int step;
    public int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        this.hasNextValue = this.step > 0 ? start <= end : start >= end;
        // When empty, next is set to end with hasNextValue false, so nextInt throws at once.
        this.next = this.hasNextValue ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Example: 0..9 with step 3 returns 0, 3, 6, then 9 clears hasNextValue; a further call
        // throws.
        if (value == this.end) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next += this.step;
        }
        return value;
    }
}
