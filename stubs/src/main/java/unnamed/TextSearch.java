/* Stands in for kotlin-stdlib's StringsKt.indexOfAny(CharSequence, char[], int, boolean), merged into the app. */
package unnamed;

public final class TextSearch {
    private TextSearch() { }

    public static int indexOfAny(CharSequence s, char[] chars, int start, boolean ignoreCase) { return kotlin.text.StringsKt.indexOfAny(s, chars, start, ignoreCase); }
}
