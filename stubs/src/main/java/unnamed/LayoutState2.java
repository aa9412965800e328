/* Stands in for the value a labeled-content lambda provides as a composition local (compile-only). */
package unnamed;

public class LayoutState2 {
}
