/*
 * Composable body that, when the change mask lets it run, provides source as the STATE local and
 * composes a LabeledContentBody built from duration, enabled, modifier and style under that local.
 * Otherwise it tells the composer to skip. The gate is the same as in the other bodies: bit 0 of
 * changed, and whether its low two bits equal 2.
 */
package unnamed;

import kotlin.Unit;

public final class LabeledContentLambda implements ComposableFunction {

    public final LayoutState2 source;
    public final long duration;
    public final boolean enabled;
    public final ElementModifier modifier;
    public final ContentStyle style;

    public LabeledContentLambda(LayoutState2 source, long duration, boolean enabled, ElementModifier modifier, ContentStyle style) {
        this.source = source;
        this.duration = duration;
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        UiComposer composer = (UiComposer) a;
        int changed = (Integer) b;
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            AngleUtils.provideLocals(LocalValues.STATE.provides(source),
                    ComposableLambdas.composable(1260045569, new LabeledContentBody(
                          duration, enabled, modifier, style), composer),
                    composer, 56);
        } else {
            composer.skipRest();
        }

        return Unit.INSTANCE;
    }
}
