/*
 * Stands in for kotlin-stdlib's StringsKt.take and trim, merged into the app under this name; hands on to kotlin-stdlib.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() { }

    public static String truncate(int n, String s) { return kotlin.text.StringsKt.take(s, n); }

    public static CharSequence trim(String s) { return kotlin.text.StringsKt.trim(s); }
}
