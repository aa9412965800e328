/*
 * Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
