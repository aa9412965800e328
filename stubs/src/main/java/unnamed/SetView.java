/* Stands in for androidx.collection's ScatterSet wrapper (asSet) with its backing set (compile-only). */
package unnamed;

public abstract class SetView {
    public Frame backing;
}
