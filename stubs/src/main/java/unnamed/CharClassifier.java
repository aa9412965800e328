/*
 * Stands in for an R8-merged holder of library helpers: kotlin-stdlib checkRadix and the JSON text of
 * an org.json object.
 */
package unnamed;

public final class CharClassifier {
    private CharClassifier() { }

    public static int checkRadix(int radix) { return kotlin.text.CharsKt.checkRadix(radix); }

    public static String encode(Object json) { return json.toString(); }
}
