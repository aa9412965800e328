/* Stands in for an R8-merged holder of foundation/material composable helpers; show is a restart lambda's body that no app path reaches. */
package unnamed;

public final class AngleUtils {
    private AngleUtils() { }

    public static void show(PanelState state, Composer c, Object changed) { throw new UnsupportedOperationException(); }
}
