/* Stands in for androidx.compose.ui.platform's LocalLayoutDirection, a runtime composition local (Ltr by default). */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LayoutDirectionKey {
    private LayoutDirectionKey() { }

    public static final ProvidableCompositionLocal<LayoutDirection> local = CompositionLocalKt.staticCompositionLocalOf(() -> LayoutDirection.Ltr);
}
