/* Stands in for material3's Surface(modifier, shape, color, content): a box node with the shape's background around the content. */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PanelCard {
    private PanelCard() { }

    @SuppressWarnings("unchecked")
    public static void show(Object modifier, Object shape, Object color, Object content, Composer c) {
        ViewNode.box(c, ColumnLayout.background(ColumnLayout.clip(modifier, shape), (Long) color, shape), () -> ((Function2<Object, Object, Object>) content).invoke(c, 0));
    }
}
