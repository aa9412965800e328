/*
 * Shell for a library internal that only ContinuationLambda's variant 1 touches: a text cursor's blink state (Compose foundation); no app path reaches it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class CursorBlinkState {
    public final MutableState alpha;
    public final boolean animate;

    public CursorBlinkState(MutableState alpha, boolean animate) {
        this.alpha = alpha;
        this.animate = animate;
    }
}
