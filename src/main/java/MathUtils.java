/*
 * Integer helpers: clamping into an inclusive range, and a random value in 0..bound-1 from a
 * shared generator created on first use.
 */
import java.util.Random;

public final class MathUtils {
    private static Random random;

    public static final int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final int nextRandom(int bound) {
        if (random == null) {
            random = new Random();
        }

        return Math.abs(random.nextInt() % bound);
    }
}
