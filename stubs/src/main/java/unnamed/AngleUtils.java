/* Stands in for an R8-merged holder of foundation/material composable helpers; show is a restart lambda's body that no app path reaches. */
package unnamed;

public final class AngleUtils {
    private AngleUtils() { }

    public static void show(PanelState state, Composer c, Object changed) { throw new UnsupportedOperationException(); }

    /** KeyEvent.type (compose ui): KeyDown 2, KeyUp 1, Unknown 0. */
    public static int keyAction(android.view.KeyEvent event) { return event.getAction() == 0 ? 2 : event.getAction() == 1 ? 1 : 0; }

    /** CompositionLocalProvider(value, content) (compile-only). */
    public static void provideLocals(Object value, Object content, Composer c, int changed) { throw new UnsupportedOperationException(); }

    public static void applyAngle(ComposableTransform onValueChange, Modifier modifier, ComposableTransform content, Composer c, int changed) { throw new UnsupportedOperationException(); }
}
