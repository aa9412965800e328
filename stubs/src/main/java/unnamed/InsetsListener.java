/* Stands in for androidx.core.view.OnApplyWindowInsetsListener (compile-only). */
package unnamed;

public interface InsetsListener {
}
