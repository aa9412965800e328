/* Stands in for AndroidComposeViewAccessibilityDelegateCompat's semantics state (invisibility, traversal links, extras keys) (compile-only). */
package unnamed;

public abstract class SemanticsState {
    public Index traversalBefore, traversalAfter;
    public Object beforeExtras, afterExtras;

    public abstract boolean isInvisible();

    /** An int-to-int map read by key. */
    public interface Index { int indexOf(int id); }
}
