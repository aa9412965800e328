/* Stands in for the pool ObjectPools makes from a factory (compile-only). */
package unnamed;

public class PoolWrapper {
    public PoolWrapper(ClickAction factory, Object unused) { }
}
