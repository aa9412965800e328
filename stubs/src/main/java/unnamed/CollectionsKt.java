/* Stands in for kotlin.collections.CollectionsKt.joinToString$default with R8-dropped parameters: hands on to kotlin-stdlib. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CollectionsKt {
    private CollectionsKt() { }

    /** kotlin.collections.CollectionsKt.joinTo$default (bit 0 of the mask: the default separator). */
    public static <A extends Appendable> A joinTo(Iterable<?> items, A buffer, CharSequence separator, int mask) {
        return kotlin.collections.CollectionsKt.joinTo(items, buffer, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
