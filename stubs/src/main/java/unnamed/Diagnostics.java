/* Stands in for compose's throwIllegalArgumentException outline (compile-only). */
package unnamed;

public final class Diagnostics {
    private Diagnostics() { }

    public static void report(String message) { throw new IllegalArgumentException(message); }
}
