/* Stands in for the Renderer base class that first-commit BaseRenderer extends (unidentified: nothing in the tree uses BaseRenderer): compile-only. */
package unnamed;

public abstract class Renderer {
}
