/* Stands in for an R8-merged holder: Compose's composeRuntimeError outline (abort), a rect-predicate payload (mode) and the internals' throw helpers (throwIllegalState, throwUnsupportedOperation); no app path reaches them. */
package unnamed;

public class SrgbTransfer {
    public int mode;

    public static void throwIllegalState(String message) { throw new IllegalStateException(message); }

    public static void throwUnsupportedOperation() { throw new UnsupportedOperationException(); }

    public static void abort() { throw new IllegalStateException(); }
}
