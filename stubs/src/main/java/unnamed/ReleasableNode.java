/* Stands in for androidx.compose.runtime.ComposeNodeLifecycleCallback's release (compile-only). */
package unnamed;

public interface ReleasableNode {
    void release();
}
