/* Stands in for material3's Surface under another name (render, as PanelCard.show with no shape or colour): a box node around the content. */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScreenLayout {
    private ScreenLayout() { }

    @SuppressWarnings("unchecked")
    public static void render(Object modifier, Object shape, Object color, Object content, Composer c, int changed) {
        ViewNode.box(c, modifier, () -> ((Function2<Object, Object, Object>) content).invoke(c, 0));
    }
}
