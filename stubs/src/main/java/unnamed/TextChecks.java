/* Stands in for kotlin.text.StringsKt.isBlank. */
package unnamed;

public final class TextChecks {
    private TextChecks() { }

    public static boolean isBlank(String s) { return kotlin.text.StringsKt.isBlank(s); }
}
