/*
 * Stands in for an R8-merged holder: foundation's Modifier.clickable (a click listener on the view;
 * bit 1 of the mask keeps the default enabled = true) and Arrangement.SpaceBetween.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Clickable {
    private Clickable() { }

    public static final SizeSpec spaceBetween = SizeSpec.SPACE_BETWEEN;

    public static ElementModifier clickable(Object modifier, boolean enabled, Object label, Function0<?> onClick, int mask) {
        return ColumnLayout.add(modifier, new ClickElement((mask & 1) != 0 || enabled, onClick));
    }
}
