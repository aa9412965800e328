/* Stands in for androidx.compose.ui.Modifier.Companion, the empty modifier. */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Shared empty modifier whose parts() list is always empty.
 */
public final class EmptyModifier implements ElementModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() { }

    @Override public List<Object> parts() { return Collections.emptyList(); }
}
