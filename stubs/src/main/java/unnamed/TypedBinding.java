/* Stands in for a library type that SwitchFunction1 kind 10 safe-casts to (compile-only). */
package unnamed;

public interface TypedBinding {
}
