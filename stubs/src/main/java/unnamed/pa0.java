/* Stand-in for kotlin.io.TextStreamsKt.readText, merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

import java.io.Reader;

public final class pa0 {
    private pa0() { }

    public static String u(Reader reader) { return kotlin.io.TextStreamsKt.readText(reader); }
}
