/*
 * Stand-in for kotlin.collections.CollectionsKt.toIntArray, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

import java.util.Collection;

public final class IntArrays {
    private IntArrays() {
    }

    public static int[] toIntArray(Collection<Integer> values) {
        return kotlin.collections.CollectionsKt.toIntArray(values);
    }
}
