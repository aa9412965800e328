/*
 * Forwards a draw to SectionRenderer.render with the animation, transform, style, check flag and
 * cookie stored at construction. The changed argument is ignored, and render always receives flags
 * computed from the fixed value 196609. The constructor's mask parameter is unused.
 */
package unnamed;

import kotlin.Unit;

public final class SectionContent implements SpellDispatcher {
    public final SectionRenderer content;
    public final Gateway animation;
    public final Modifier transform;
    public final LayoutStyle style;
    public final boolean check;
    public final long cookie;

    public SectionContent(SectionRenderer content, Gateway animationStage, Modifier baseTransform,
            LayoutStyle layoutProviderDelegate, boolean gestureListener, long cookie, int mask) {
        this.content = content;
        this.animation = animationStage;
        this.transform = baseTransform;
        this.style = layoutProviderDelegate;
        this.check = gestureListener;
        this.cookie = cookie;
    }

    @Override
    public final Object draw(Object composerArg, Object changedArg) {
        // Only the composer is taken from the call; everything else comes from the fields.
        Composer composer = (Composer) composerArg;
        int flags = IntUtil.updateChangedFlags(196609);
        content.render(animation, transform, style, check, this.cookie, composer, flags);
        return Unit.INSTANCE;
    }
}
