/*
 * Stands in for kotlin-stdlib StringsKt.repeat under a merged name.
 */
package unnamed;

public final class i51 {
    private i51() { }

    public static String K(int n, String s) { return kotlin.text.StringsKt.repeat(s, n); }
}
