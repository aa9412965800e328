/* Stands in for the font-family resolver a text layout cache keeps (compile-only). */
package unnamed;

public interface LayoutContext {
}
