/* Stands in for androidx.compose.ui.CombinedModifier: a list of modifier elements. */
package unnamed;

import java.util.List;

public final class ModifierChain implements ElementModifier {
    private final List<Object> parts;

    ModifierChain(List<Object> parts) { this.parts = parts; }

    @Override public List<Object> parts() { return parts; }

    /**
     * Compares flat lists, unlike CombinedModifier's outer-and-inner comparison.
     */
    @Override public boolean equals(Object o) { return o instanceof ModifierChain && ((ModifierChain) o).parts.equals(parts); }

    @Override public int hashCode() { return parts.hashCode(); }
}
