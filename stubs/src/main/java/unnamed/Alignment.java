/* Stands in for androidx.compose.ui.Modifier.Companion (the empty modifier) under the renamed name the code gives it. */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Alignment implements ElementModifier {
    public static final Alignment INSTANCE = new Alignment(), instance = INSTANCE, Center = INSTANCE;

    private Alignment() { }

    @Override public List<Object> parts() { return Collections.emptyList(); }
}
