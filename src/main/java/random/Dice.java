package random;

import java.util.Random;

/**
 * The battle's shared random source: monster/coin scatter, tree placement, crits and music picks.
 */
public final class Dice {
    public static final Roller ROLLER = new Roller(new Random());

    private Dice() {
    }

    public static final class Roller {
        public Random random;

        public Roller(Random random) {
            this.random = random;
        }

        /** 0 (inclusive) to bound (exclusive). */
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        /** 0 (inclusive) to 1 (exclusive). */
        public float nextFloat() {
            return random.nextFloat();
        }

        /** from (inclusive) to until (exclusive); from when the range is empty. */
        public int nextInRange(int from, int until) {
            return until > from ? from + random.nextInt(until - from) : from;
        }
    }
}
