/*
 * Stands in for an R8-merged holder: kotlinx-coroutines MutableStateFlow(value) (as q41) and kotlin-stdlib Intrinsics.areEqual
 * and throwUninitializedPropertyAccessException.
 */
package unnamed;

public final class a80 {
    private a80() { }

    public static q41 e(Object value) { return new q41(value); }

    public static boolean j(Object a, Object b) { return kotlin.jvm.internal.Intrinsics.areEqual(a, b); }

    public static void P(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
