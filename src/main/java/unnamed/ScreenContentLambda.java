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
    public final ClickAction enabled;
    public final ClickAction onClick;
    public final ClickAction onDismiss;
    public final ClickAction onLongClick;
    public final ComposableTransform colors;
    public final ComposableTransform icon;
    public final ComposableFunction onFocus;
    public final ComposableFunction onValueChange;
    public final GodSkinUiState state;
    public final ComposableTransform label;
    public final ComposableTransform modifier;
    public final Modifier config;
    public final ComposableTransform shape;
    public final ComposableTransform trailing;

    public ScreenContentLambda(GodSkinUiState state, ClickAction onClick, ClickAction onLongClick, ClickAction onDismiss, ComposableTransform icon, ComposableTransform label, ComposableTransform trailing, ComposableFunction onValueChange, ComposableFunction onFocus, ClickAction enabled, ComposableTransform shape, ComposableTransform colors, ComposableTransform modifier, Modifier config, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.icon = icon;
        this.label = label;
        this.trailing = trailing;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.modifier = modifier;
        this.config = config;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Because the changed flags come from the constant 1 rather than from p1, every replay
        // passes the same flag pattern to the panel.
        int $changed = IntUtil.updateChangedFlags(1);
        SpellPanels.SpellQueryPanel(state, onClick, onLongClick, onDismiss, icon, label, trailing, onValueChange, onFocus, enabled, shape, colors, modifier, config, $composer, $changed);
        return Unit.INSTANCE;
    }
}
