/*
 * Progression with step 1 whose end is inclusive; it is empty when start exceeds end, as in EMPTY
 * (1..0).
 */
package numeric.range;

public final class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public final boolean isEmpty() {
        return this.start > this.end;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, which matches hashCode
            // returning -1 for every empty range.
            if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
                IntRange intRange = (IntRange)other;
                if (this.start != intRange.start || this.end != intRange.end)
                    return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.isEmpty() ? -1 : 31 * this.start + this.end;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }

    public static final IntRange EMPTY = new IntRange(1, 0);
}
