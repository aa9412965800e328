/* Stands in for kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException under its merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class Preconditions {
    private Preconditions() { }

    public static void throwUninitialized(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }
}
