/* Stands in for kotlin.coroutines.EmptyCoroutineContext under the internals' context type Direction (compile-only: no app path reads it). */
package unnamed;

public final class LayoutDirections {
    private LayoutDirections() { }

    public static final Direction INSTANCE = null;
}
