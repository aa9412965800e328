/* Stands in for androidx.compose.runtime.Composer.Companion.Empty under a renamed holder: the runtime's own object. */
package unnamed;

public final class ComposerDefaults {
    private ComposerDefaults() { }

    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
