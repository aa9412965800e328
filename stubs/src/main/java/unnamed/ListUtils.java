/* Stand-in for kotlin.collections.CollectionsKt.listOf(element) under a merged name; hands on to kotlin-stdlib. */
package unnamed;

import java.util.List;

public final class ListUtils {
    private ListUtils() { }

    public static List listOf(Object element) { return kotlin.collections.CollectionsKt.listOf(element); }
}
