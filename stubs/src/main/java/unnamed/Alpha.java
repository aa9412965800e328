/* Stands in for RowScope/ColumnScope.weight (of) and Modifier.fillMaxWidth(fraction) (fillWidth) on Modifier.Companion. */
package unnamed;

public final class Alpha {
    private Alpha() { }

    public static final Alignment DEFAULT = Alignment.INSTANCE;

    public static ElementModifier of(float weight) { return new TextSize(weight); }

    public static ElementModifier fillWidth(float fraction) { return Alignment.INSTANCE.c(new FillElement(Direction.Horizontal, fraction)); }
}
