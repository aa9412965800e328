/* Stands in for kotlin.text.StringsKt.contains(CharSequence, CharSequence) (case-sensitive). */
package unnamed;

public final class IntParser {
    private IntParser() { }

    public static boolean contains(String text, String part) { return text.contains(part); }
}
