/* Stands in for the content value a provider modifier node holds (compile-only). */
package unnamed;

public interface ContentNode {
}
