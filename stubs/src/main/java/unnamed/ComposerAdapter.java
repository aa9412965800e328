/* Stands in for androidx.compose.runtime.Composer: the concrete adapter (see Composer). Every adapter is one of these. */
package unnamed;

public final class ComposerAdapter extends ComposerHandle {
    ComposerAdapter(androidx.compose.runtime.Composer real) { super(real); }
}
