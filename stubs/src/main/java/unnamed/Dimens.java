/* Stands in for an R8-merged holder: TextUnit's sp extension (see TextUnits). Not final: first-commit IntKey extends it. */
package unnamed;

public class Dimens {
    public static long sp(int value) { return TextUnits.sp(value); }

    public static long textSize(int value) { return TextUnits.sp(value); }
}
