/* Stands in for kotlinx.coroutines.DisposableHandle under its short name, as og extends it (compile-only). */
package unnamed;

public interface yq {
}
