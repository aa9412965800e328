/*
 * Stands in for an R8-merged holder: ComposedModifierKt.materializeModifier (the modifier as it is:
 * the stand-in has no composed modifiers) and the material3 ColorSchemeKeyTokens of the text-field
 * colours (see ThemeResolver).
 */
package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() { }

    /** androidx.collection's ContainerHelpers.binarySearch and SparseArrayCompat's DELETED marker, as IntObjectMap uses them. */
    public static final Object DELETED = new Object();

    public static int binarySearch(int[] keys, int size, int key) { return java.util.Arrays.binarySearch(keys, 0, size, key); }

    /**
     * The composer is ignored here, unlike Compose's materializeModifier, which uses it to expand
     * composed modifiers.
     */
    public static ElementModifier materialize(Composer c, Object modifier) {
        Modifier m = Modifier.of(modifier);
        return m instanceof ElementModifier ? (ElementModifier) m : new ModifierChain(m.parts());
    }

    public static ElementModifier resolveModifier(Composer c, Object modifier) { return materialize(c, modifier); }

    public static ElementModifier composeModifier(Composer c, Object modifier) { return materialize(c, modifier); }

    private static final long TEXT = Colors.fromLong(0xFFEDEDF2L), MUTED = Colors.fromLong(0xFF9A9AB0L), ERROR = Colors.fromLong(0xFFFF6E6EL);

    /**
     * Fixed colours stand in for material3's colour-scheme roles, which the library resolves
     * through the current ColorScheme.
     */
    public static final Long focusedTextRole = TEXT, unfocusedTextRole = TEXT, disabledTextRole = MUTED, errorTextRole = ERROR, cursorRole = TEXT,
            errorCursorRole = ERROR, focusedIndicatorRole = TEXT, unfocusedIndicatorRole = MUTED, disabledIndicatorRole = MUTED, errorIndicatorRole = ERROR,
            focusedLeadingIconRole = TEXT, unfocusedLeadingIconRole = MUTED, disabledLeadingIconRole = MUTED, errorLeadingIconRole = ERROR,
            focusedTrailingIconRole = TEXT, unfocusedTrailingIconRole = MUTED, disabledTrailingIconRole = MUTED, errorTrailingIconRole = ERROR,
            focusedLabelRole = TEXT, unfocusedLabelRole = MUTED, disabledLabelRole = MUTED, errorLabelRole = ERROR, placeholderRole = MUTED,
            focusedSupportingRole = MUTED, unfocusedSupportingRole = MUTED, disabledSupportingRole = MUTED, errorSupportingRole = ERROR,
            prefixRole = MUTED, suffixRole = MUTED;
}
