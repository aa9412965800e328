/* Stand-in for kotlin.text.Charsets (its UTF_8), merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

import java.nio.charset.Charset;

public final class lg {
    private lg() { }

    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
