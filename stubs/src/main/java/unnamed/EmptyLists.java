/* Stands in for kotlin.collections.EmptyList. */
package unnamed;

public final class EmptyLists {
    private EmptyLists() { }

    public static final java.util.List<Object> EMPTY = java.util.Collections.emptyList();
}
