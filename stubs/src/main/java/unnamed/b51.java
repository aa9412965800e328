/*
 * Stands in for kotlin-stdlib StringsKt.trim, removePrefix, take and contains under a merged name; hands on to kotlin-stdlib.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class b51 {
    private b51() { }

    public static CharSequence b0(CharSequence s) { return StringsKt.trim(s); }

    public static String X(String s, String prefix) { return StringsKt.removePrefix(s, prefix); }

    public static String a0(int n, String s) { return StringsKt.take(s, n); }

    public static boolean N(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }
}
