/* Stands in for androidx.compose.runtime's internal lifecycle-observer item of RememberEventDispatcher (compile-only). */
package unnamed;

public interface LifecycleCallback {
}
