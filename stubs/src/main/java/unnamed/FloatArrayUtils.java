/* Stands in for kotlin.collections.ArraysKt.contains(int[], int) under its merged name. */
package unnamed;

public final class FloatArrayUtils {
    private FloatArrayUtils() {
    }

    public static boolean contains(int[] array, int element) {
        return kotlin.collections.ArraysKt.contains(array, element);
    }
}
