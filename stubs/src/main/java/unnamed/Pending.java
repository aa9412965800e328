/* Stands in for the marker interface that NoOpImpl implements (compile-only). */
package unnamed;

public interface Pending {
}
