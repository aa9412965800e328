/*
 * The restart block of SealPanels.SealLabel: replays the call with the accent and caption it was made
 * with, the caller's changed flags marked as forced.
 */
package unnamed;

import kotlin.Unit;

public final class SealLabelBlock implements ComposableFunction {
    public final int changed;
    public final long accent;
    public final String text;

    public SealLabelBlock(int changed, long accent, String text) {
        this.changed = changed;
        this.accent = accent;
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        SealPanels.SealLabel(accent, text, (Composer) composer, IntUtil.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
