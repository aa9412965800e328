/* Stand-in for kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException, merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

public final class a80 {
    private a80() { }

    public static void P(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
