/* Stands in for kotlin-stdlib's CollectionsKt.plus(Collection, Iterable) and listOf(element), merged into the app. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListUtils {
    private ListUtils() { }

    public static ArrayList<Object> plus(Collection<?> a, Collection<?> b) {
        ArrayList<Object> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    public static List listOf(Object element) { return kotlin.collections.CollectionsKt.listOf(element); }
}
