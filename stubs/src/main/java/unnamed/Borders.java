/* Stands in for androidx.compose.foundation's Modifier.border(width, color, shape). */
package unnamed;

public final class Borders {
    private Borders() { }

    public static ElementModifier border(Object modifier, float width, long color, Object shape) { return CollectionUtils.border(modifier, width, color, shape); }
}
