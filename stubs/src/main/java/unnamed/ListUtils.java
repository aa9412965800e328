/* Stands in for kotlin-stdlib's CollectionsKt.plus(Collection, Iterable), merged into the app. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ListUtils {
    private ListUtils() { }

    public static ArrayList<Object> plus(Collection<?> a, Collection<?> b) {
        ArrayList<Object> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }
}
