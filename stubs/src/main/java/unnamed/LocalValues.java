/* Stands in for androidx.compose.runtime.CompositionLocalMap (and, for ComposeKey, the ComposeUiNode setters) under a renamed name: see LocalMap and NodeSetter. */
package unnamed;

public interface LocalValues {
    /** A composition local that a material lambda provides (compile-only: no app path reads it). */
    androidx.compose.runtime.ProvidableCompositionLocal<Object> STATE = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> null);
}
