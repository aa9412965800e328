/* Stand-in for kotlin.text.CharsKt.equals and isWhitespace under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class CharUtils {
    private CharUtils() { }

    public static boolean charsEqual(char a, char b, boolean ignoreCase) { return kotlin.text.CharsKt.equals(a, b, ignoreCase); }

    public static boolean isWhitespace(char c) { return kotlin.text.CharsKt.isWhitespace(c); }
}
