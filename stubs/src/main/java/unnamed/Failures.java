/* Stand-in for the IllegalArgumentException throw that kotlin-stdlib's roundToInt makes for NaN, outlined under a merged name. */
package unnamed;

public final class Failures {
    private Failures() { }

    public static void illegalArgument(String message) { throw new IllegalArgumentException(message); }
}
