/* Stands in for the runtime's throwConcurrentModificationException outline (compile-only). */
package unnamed;

public final class CollectionErrors {
    private CollectionErrors() { }

    public static void throwConcurrentModification() { throw new java.util.ConcurrentModificationException(); }
}
