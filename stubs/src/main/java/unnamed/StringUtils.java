/* Stand-in for kotlin.text.StringsKt.take under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class StringUtils {
    private StringUtils() { }

    public static String truncate(int count, String text) { return kotlin.text.StringsKt.take(text, count); }
}
