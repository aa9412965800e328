/* Stands in for androidx.compose.foundation.text.KeyboardActions: the IME action callback. */
package unnamed;

public final class ClickListener {
    final ComposableTransform onAction;

    public ClickListener(ComposableTransform onAction, int mask) { this.onAction = onAction; }
}
