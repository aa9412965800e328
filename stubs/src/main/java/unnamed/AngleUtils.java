/* Stands in for an R8-merged holder of foundation/material composable helpers that no app path reaches (compile-only): show and render (restart lambdas' bodies) and controlPanel (ScreenComponents.ControlPanel, whose PanelState no app code makes). */
package unnamed;

public final class AngleUtils {
    private AngleUtils() { }

    public static void show(PanelState state, Composer c, Object changed) { throw new UnsupportedOperationException(); }

    /** KeyEvent.type (compose ui): KeyDown 2, KeyUp 1, Unknown 0. */
    public static int keyAction(android.view.KeyEvent event) { return event.getAction() == 0 ? 2 : event.getAction() == 1 ? 1 : 0; }

    /** CompositionLocalProvider(value, content) (compile-only). */
    public static void provideLocals(Object value, Object content, Composer c, int changed) { throw new UnsupportedOperationException(); }

    public static void applyAngle(ComposableTransform onValueChange, Modifier modifier, ComposableTransform content, Composer c, int changed) { throw new UnsupportedOperationException(); }

    public static void render(Modifier modifier, ContentBlock content, Placement placement, Composer c, int changed) { throw new UnsupportedOperationException(); }

    public static void controlPanel(PanelState state, ClickAction a1, ClickAction a2, ClickAction a3, ClickAction a4, ClickAction a5, ClickAction a6, UiModifier modifier, Composer c, int changed) { throw new UnsupportedOperationException(); }
}
