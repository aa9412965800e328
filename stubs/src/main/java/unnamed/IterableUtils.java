/* Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(10) under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class IterableUtils {
    private IterableUtils() { }

    public static int sizeOrDefault(Iterable iterable) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}
