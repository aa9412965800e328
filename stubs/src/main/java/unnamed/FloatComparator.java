/* Stands in for androidx.compose.ui.unit.Dp.equals (compares the float values as Float.compare does). */
package unnamed;

public final class FloatComparator {
    private FloatComparator() { }

    public static boolean equal(float a, float b) { return Float.compare(a, b) == 0; }
}
