/* Stands in for the element predicate of PersistentList.removeAll (compile-only). */
package unnamed;

public interface ElementPredicate {
}
