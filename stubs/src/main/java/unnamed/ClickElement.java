/* Stands in for androidx.compose.foundation.ClickableElement (Modifier.clickable): a click listener on the view. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ClickElement implements ElementModifier {
    final boolean enabled;
    final Function0<?> onClick;

    ClickElement(boolean enabled, Function0<?> onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }
}
