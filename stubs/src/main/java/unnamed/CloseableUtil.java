/*
 * Stand-in for kotlin.io.CloseableKt.closeFinally, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableUtil {
    private CloseableUtil() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
