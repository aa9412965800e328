/*
 * Stand-in for kotlin.jvm.internal.Intrinsics.areEqual, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
