/* Stands in for androidx.compose.runtime's composeRuntimeError. */
package unnamed;

public final class ComposeErrors {
    private ComposeErrors() { }

    public static void report(String message) { throw new IllegalStateException(message); }
}
