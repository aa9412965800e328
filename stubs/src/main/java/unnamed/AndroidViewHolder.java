/* Stands in for androidx.compose.ui.viewinterop.AndroidViewHolder (a View) (compile-only). */
package unnamed;

public interface AndroidViewHolder {
}
