/* Stands in for kotlin.collections.AbstractList as kotlinx.collections.immutable's AbstractPersistentList extends it (compile-only). */
package unnamed;

public abstract class BaseList extends java.util.AbstractList<Object> {
    public BaseList(int unused) { }
}
