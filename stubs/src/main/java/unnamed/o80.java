/* Stands in for kotlinx.coroutines.Job under its short name, as og returns it (compile-only). */
package unnamed;

public interface o80 {
}
