/*
 * Planet helpers of the tablet dock, beside one coroutine helper that SafeContinuation uses: a
 * planet name's index in the Chaldean order Saturn 0 .. Moon 6, and the brightness factor that
 * scales the invocation chime of a glyph on that planet's line.
 */
package unnamed;

public final class ContinuationHelper {
    /** Slow outer planets ring darker, the Sun brightest; indexed by planet 0..6. */
    private static final float[] PLANET_FACTORS = {0.82f, 0.94f, 1.08f, 1.2f, 1.12f, 1.04f, 0.9f};

    private ContinuationHelper() {
    }

    /** The toolkit part: kotlin-stdlib's Continuation.intercepted(), as SafeContinuation hands a result on. */
    public static kotlin.coroutines.Continuation<Object> intercept(kotlin.coroutines.Continuation<Object> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /** Same mapping as SigilRenderer.planetIndex: unknown names count as the Sun (3). */
    public static int toPlanetIndex(String planet) {
        switch (planet.toLowerCase(java.util.Locale.ROOT)) {
            case "saturn": return 0;
            case "jupiter": return 1;
            case "mars": return 2;
            case "venus": return 4;
            case "mercury": return 5;
            case "moon": return 6;
            default: return 3;
        }
    }

    /** An index outside 0..6 wraps into it, so glyph planet lines of any value find a factor. */
    public static float planetFactor(int planetIndex) {
        return PLANET_FACTORS[Math.floorMod(planetIndex, 7)];
    }
}
