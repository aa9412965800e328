/* Stands in for the owner a view-interop layout node is built for (compile-only). */
package unnamed;

public interface LayoutOwner {
}
