/*
 * Integer arithmetic progression that moves its end in the constructor to the last value actually
 * reached from start by step. It then hands start, end and step to IntProgressionIterator, which
 * stops once it returns that end. A zero step or Integer.MIN_VALUE step is rejected.
 */
package numeric.range;

import java.util.Iterator;

public class IntProgression implements Iterable<Integer> {
    public final int start;
    public final int end;
    public final int step;

    public IntProgression(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.start = start;
            // last element is: (end - start) / step * step + start
            int v;
            if (step > 0) {
                if (start < end) {
                    // Example: start 0, end 10, step 3 gives 1 minus 0 = 1, so end becomes 9 and
                    // the values are 0, 3, 6, 9.
                    v = this.mod(end, step) - this.mod(start, step);
                    int jDiff = (v < 0) ? v + step : v;
                    end -= jDiff;
                }
            } else {
                if (step >= 0) {
                    throw new IllegalArgumentException("Step is zero.");
                }

                if (start > end) {
                    // Example: start 10, end 0, step -3 gives v 3 and jDiff 1 - 0 = 1, so end
                    // becomes 1: 10, 7, 4, 1.
                    v = Math.abs(step);
                    int jDiff = mod(start, v) - mod(end, v);
                    if (jDiff < 0) {
                        jDiff += v;
                    }
                    end += jDiff;
                }
            }

            this.end = end;
            this.step = step;
        }
    }

    /**
     * Remainder in 0..b-1 for positive b, e.g. mod(-1, 3) is 2; the constructor passes only
     * positive b.
     */
    private final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.start, this.end, this.step);
    }

}
