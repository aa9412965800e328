/* Stands in for androidx.compose.runtime's internal RememberObserverHolder (compile-only). */
package unnamed;

public interface RememberedEntry {
}
