/*
 * Stands in for androidx.compose.ui.layout.MeasurePolicy (the Row, Column and Box policies) under the
 * names the code gives it: a row, column or box with its spacing and child alignment, which ViewNode
 * turns into a LinearLayout or FrameLayout.
 */
package unnamed;

import java.util.Objects;

public final class Policy implements Painter, Icon, RowMeasurePolicy, ColumnMeasurePolicy, RowPolicy, ColumnPolicy, LayoutPolicy, Alignment2 {
    public static final int ROW = 0, COLUMN = 1, BOX = 2;

    final int kind;
    final int gravity;

    Policy(int kind, int gravity) {
        this.kind = kind;
        this.gravity = gravity;
    }

    @Override public boolean equals(Object o) { return o instanceof Policy && ((Policy) o).kind == kind && ((Policy) o).gravity == gravity; }

    @Override public int hashCode() { return Objects.hash(kind, gravity); }
}
