/*
 * Holds every argument of a single render call on a DragOwner and repeats that call when invoked
 * with a composer. The flags passed on come from the stored changed value with bit 0 set and run
 * through updateChangedFlags, not from the flags given at invocation time. All other arguments
 * are passed through exactly as they were captured.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final DragOwner owner;
    public final AxisDragState dragState;
    public final UiModifier modifier;
    public final boolean enabled;
    public final ShapeProvider shape;
    public final Function2 innerContent;
    public final ComposableContent content;
    public final float paddingStart;
    public final float paddingEnd;
    public final int changed;

    public DelegatingComposable(DragOwner owner, AxisDragState dragState, UiModifier modifier, boolean enabled, ShapeProvider shape, Function2 innerContent, ComposableContent content, float paddingStart, float paddingEnd, int changed) {
        this.owner = owner;
        this.dragState = dragState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.innerContent = innerContent;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // Example: a stored changed value of 6 becomes 7 before it is passed to update.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.render(this.dragState, this.modifier, this.enabled, this.shape, this.innerContent, this.content, this.paddingStart, this.paddingEnd, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
