/* Stands in for material3's Surface (render): a box node with the modifier, holding the content lambda. */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScreenLayout {
    private ScreenLayout() { }

    public static void render(Object modifier, Object shape, Object color, Object content, Composer c, int changed) {
        c.startReplaceGroup(0x53726663);
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        NodeUpdater.set(c, Keys.setMeasurePolicy, AlignmentKt.boxPolicy(null, false));
        NodeUpdater.set(c, Keys.setModifier, Modifier.of(modifier));
        ((Function2<Object, Object, Object>) content).invoke(c, 0);
        c.end(true);
        c.endGroup();
    }
}
