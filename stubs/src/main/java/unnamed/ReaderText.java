/*
 * Stand-in for kotlin.io.TextStreamsKt.readText, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

import java.io.Reader;

public final class ReaderText {
    private ReaderText() {
    }

    public static String readText(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
