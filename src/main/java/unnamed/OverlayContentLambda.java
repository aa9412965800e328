/*
 * Captures one overlay call's arguments so Compose can replay OverlayPanel.overlay when it
 * restarts this group. The stored flags are merged with bit 1 and passed through
 * updateChangedFlags before the call, so every replay sees the same changed pattern. The p1
 * argument is ignored.
 */
package unnamed;

import kotlin.Unit;

public final class OverlayContentLambda implements ComposableFunction {
    public final OverlayStyle style;
    public final Gateway shape;
    public final Modifier contentPadding;
    public final ComposableTransform onDismiss;
    public final FloatRange alignment;
    public final float elevation;
    public final int flags;
    public final boolean visible;

    public OverlayContentLambda(float elevation, ComposableTransform onDismiss, Modifier contentPadding, boolean visible, FloatRange alignment, OverlayStyle style, Gateway shape, int flags) {
        this.elevation = elevation;
        this.onDismiss = onDismiss;
        this.contentPadding = contentPadding;
        this.visible = visible;
        this.alignment = alignment;
        this.style = style;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = IntUtil.updateChangedFlags(this.flags | 1);
        OverlayPanel.overlay(elevation, onDismiss, contentPadding, visible, alignment, style, shape, $composer, $changed);
        return Unit.INSTANCE;
    }
}
