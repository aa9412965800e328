/* Stands in for androidx.compose.foundation's Modifier.clickable under another name: see Clickable. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Clicks {
    private Clicks() { }

    public static ElementModifier clickable(Object modifier, boolean enabled, Object label, Function0<?> onClick, int mask) { return Clickable.clickable(modifier, enabled, label, onClick, mask); }
}
