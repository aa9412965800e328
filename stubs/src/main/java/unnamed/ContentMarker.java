/* Stands in for the node-kind marker interface that ContentHolder implements (compile-only). */
package unnamed;

public interface ContentMarker {
}
