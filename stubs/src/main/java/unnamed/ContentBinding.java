/* Stands in for the content a BoundNodeFactory binds into its ContentHolder (compile-only). */
package unnamed;

public interface ContentBinding extends ContentNode {
}
