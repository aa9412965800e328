/*
 * Holds every argument of one SpellQueryPanel call so that Compose can run that call again when it
 * restarts the group. Fourteen values are captured at construction. invoke replays them with the
 * Composer it receives. The p1 argument is ignored, and the changed flags are always derived from
 * the constant 1, not from anything stored. Because the fields are final, each recomposition draws
 * with the same state and callbacks until a new lambda is built.
 */
package unnamed;

import kotlin.Unit;

public final class ScreenContentLambda implements ComposableFunction {
    public final ClickAction onInvokeClick;
    public final ClickAction onInfoClick;
    public final ClickAction unusedB;
    public final ClickAction unusedA;
    public final ComposableTransform onLoosenessChange;
    public final ComposableTransform onChipClick;
    public final ComposableFunction onKeyUp;
    public final ComposableFunction onKeyDown;
    public final GodSkinUiState state;
    public final ComposableTransform onQueryClick;
    public final ComposableTransform onNeologismsChange;
    public final Modifier modifier;
    public final ComposableTransform onQueryEdit;
    public final ComposableTransform onEventClick;

    public ScreenContentLambda(GodSkinUiState state, ClickAction onInfoClick, ClickAction unusedA, ClickAction unusedB, ComposableTransform onChipClick, ComposableTransform onQueryClick, ComposableTransform onEventClick, ComposableFunction onKeyDown, ComposableFunction onKeyUp, ClickAction onInvokeClick, ComposableTransform onQueryEdit, ComposableTransform onLoosenessChange, ComposableTransform onNeologismsChange, Modifier modifier, int changed) {
        this.state = state;
        this.onInfoClick = onInfoClick;
        this.unusedA = unusedA;
        this.unusedB = unusedB;
        this.onChipClick = onChipClick;
        this.onQueryClick = onQueryClick;
        this.onEventClick = onEventClick;
        this.onKeyDown = onKeyDown;
        this.onKeyUp = onKeyUp;
        this.onInvokeClick = onInvokeClick;
        this.onQueryEdit = onQueryEdit;
        this.onLoosenessChange = onLoosenessChange;
        this.onNeologismsChange = onNeologismsChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Because the changed flags come from the constant 1 rather than from p1, every replay
        // passes the same flag pattern to the panel.
        int changed = IntUtil.updateChangedFlags(1);
        SpellPanels.SpellQueryPanel(state, onInfoClick, unusedA, unusedB, onChipClick, onQueryClick, onEventClick, onKeyDown, onKeyUp, onInvokeClick, onQueryEdit, onLoosenessChange, onNeologismsChange, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
