/* Stands in for androidx.compose.runtime.Composer.Companion.Empty under a renamed holder: the runtime's own object. */
package unnamed;

public final class ComposerEmpty {
    private ComposerEmpty() { }

    public static final Object sentinel = androidx.compose.runtime.Composer.Companion.getEmpty(), Empty = sentinel, VALUE = sentinel;
}
