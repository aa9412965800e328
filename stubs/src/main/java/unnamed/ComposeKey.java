/* Stands in for androidx.compose.runtime.CompositionLocalMap (and, for ComposeKey, the ComposeUiNode setters) under a renamed name: see LocalMap and NodeSetter. */
package unnamed;

public interface ComposeKey {
    /** A graphics layer's default (empty) draw block (compile-only). */
    ComposableTransform EMPTY_BLOCK = null;
}
