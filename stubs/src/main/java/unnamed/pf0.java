/* Stand-in for kotlin.math.MathKt.roundToInt and kotlin.io.CloseableKt.closeFinally, merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

import java.io.Closeable;

public final class pf0 {
    private pf0() { }

    public static int z(float value) { return kotlin.math.MathKt.roundToInt(value); }

    public static void e(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
