/*
 * Stands in for kotlin-stdlib CollectionsKt.listOf(vararg) and throwCountOverflow under a merged name.
 */
package unnamed;

import java.util.List;

public final class rh1 {
    private rh1() { }

    public static List D(Object[] items) { return kotlin.collections.CollectionsKt.listOf(items); }

    public static void Q() { kotlin.collections.CollectionsKt.throwCountOverflow(); }
}
