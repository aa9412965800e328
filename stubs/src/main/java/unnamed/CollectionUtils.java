/*
 * Stands in for an R8-merged holder: currentCompositeKeyHashCode (runtime), Modifier.border
 * (foundation), kotlin-stdlib listOf, lastIndex and throwIndexOverflow, and a map as an org.json object.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() { }

    /** The default Density a graphics layer starts with (compile-only). */
    public static final Density DEFAULT_DENSITY = null;

    /** Size.times(Float), over a packed size (compile-only). */
    public static long scale(long size, float factor) { throw new UnsupportedOperationException(); }

    public static long compoundKey(Composer c) { return c.real.getCompositeKeyHashCode(); }

    public static ElementModifier border(Object modifier, float width, long color, Object shape) { return ColumnLayout.add(modifier, new ShapedElement(ShapedElement.BORDER, color, width, shape)); }

    public static List<Object> listOf(Object[] items) { return Arrays.asList(items); }

    public static List<Object> listOf(Object item) { return java.util.Collections.singletonList(item); }

    public static List<Object> listOfAll(Object[] items) { return Arrays.asList(items); }

    public static int lastIndex(List<?> list) { return list.size() - 1; }

    public static org.json.JSONObject toJson(java.util.Map<?, ?> map) { return new org.json.JSONObject(map); }

    public static void throwIndexOverflow() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
}
