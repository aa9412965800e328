/* Stands in for an R8-merged holder: TextUnit's sp extension (see TextUnits). Not final: first-commit IntKey extends it. */
package unnamed;

public class Dimens {
    /** Intrinsics.checkNotNull(value, message). */
    public static void checkNotNull(Object value, String message) { kotlin.jvm.internal.Intrinsics.checkNotNull(value, message); }

    /** A text measuring helper (TextFieldSize's computeSizeForDefaultText) under a merged name (compile-only). */
    public static HashResult measure(String text, TextParams style, Bounds constraints, Density density, LayoutDirection direction, int maxLines, int mask) {
        throw new UnsupportedOperationException();
    }

    public static long sp(int value) { return TextUnits.sp(value); }

    public static long textSize(int value) { return TextUnits.sp(value); }
}
