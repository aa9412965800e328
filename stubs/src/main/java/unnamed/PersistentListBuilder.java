/* Stands in for kotlinx.collections.immutable's PersistentList.Builder (compile-only). */
package unnamed;

public interface PersistentListBuilder {
    boolean addAll(java.util.Collection elements);

    PersistentListBase build();
}
