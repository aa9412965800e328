/* Stand-in for kotlin.text.StringsKt.trim and contains, merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

public final class b51 {
    private b51() { }

    public static CharSequence b0(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    public static boolean N(CharSequence text, CharSequence other, boolean ignoreCase) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }
}
