/* Stands in for androidx.compose.runtime.Composer.Companion.Empty under a renamed holder: the runtime's own object. */
package unnamed;

public final class SlotMarker {
    private SlotMarker() { }

    public static final Object EMPTY = ComposerEmpty.sentinel;
}
