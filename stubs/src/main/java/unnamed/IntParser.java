/* Stands in for kotlin.text.StringsKt.contains(CharSequence, CharSequence) (case-sensitive). */
package unnamed;

public final class IntParser {
    private IntParser() { }

    /** kotlin.text.StringsKt.repeat. */
    public static String stringOf(int count, String text) { return kotlin.text.StringsKt.repeat(text, count); }

    public static boolean contains(String text, String part) { return text.contains(part); }
}
