/* Stands in for the composable body a labeled-content lambda composes (compile-only). */
package unnamed;

public class LabeledContentBody {
    public LabeledContentBody(long duration, boolean enabled, ElementModifier modifier, ContentStyle style) { }
}
