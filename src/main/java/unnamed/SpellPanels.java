/*
 * The conjuration dock: a dark rounded card holding the ConjurationPanel, with the panel's selected tab
 * and its invocation remembered here. On recomposition ScreenContentLambda replays this call with the
 * same arguments. The two click actions after the first have no use the tree shows; the dock leaves
 * them be.
 */
package unnamed;

public final class SpellPanels {
    private SpellPanels() { }

    public static void SpellQueryPanel(GodSkinUiState state, ClickAction onInfoClick, ClickAction unusedA, ClickAction unusedB,
            ComposableTransform onChipClick, ComposableTransform onQueryClick, ComposableTransform onEventClick, ComposableFunction onKeyDown,
            ComposableFunction onKeyUp, ClickAction onInvokeClick, ComposableTransform onQueryEdit, ComposableTransform onLoosenessChange,
            ComposableTransform onNeologismsChange, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1391244527);
        Object tabState = c.rememberedValue();
        if (tabState == ComposerEmpty.sentinel) {
            tabState = new TabState();
            c.updateRememberedValue(tabState);
        }
        Object invocation = c.rememberedValue();
        if (invocation == ComposerEmpty.sentinel) {
            invocation = new Invocation();
            c.updateRememberedValue(invocation);
        }
        Modifier card = ColumnLayout.padding(ColumnLayout.background(modifier, Colors.fromLong(0xE00B0B14L), CornerShapes.rounded(16f)), 10f);
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        ComposeSaver.update(c, Keys.setMeasurePolicy, PainterKt.create(null, c, 0));
        ComposeSaver.update(c, Keys.setModifier, CoroutineUtils.materialize(c, card));
        new ConjurationPanel(state, onInfoClick, onChipClick, onQueryClick, (TabState) tabState, onEventClick, onInvokeClick, (Invocation) invocation,
                onKeyDown, onKeyUp, onQueryEdit, onLoosenessChange, onNeologismsChange).invoke(ContentScope.INSTANCE, c, 6);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = new ScreenContentLambda(state, onInfoClick, unusedA, unusedB, onChipClick, onQueryClick, onEventClick, onKeyDown, onKeyUp,
                    onInvokeClick, onQueryEdit, onLoosenessChange, onNeologismsChange, modifier, changed);
        }
    }
}
