/* Stands in for the array-backed set of registered compose views (compile-only). */
package unnamed;

public final class ViewPool {
    public Object[] views = new Object[0];
    public int count;
}
