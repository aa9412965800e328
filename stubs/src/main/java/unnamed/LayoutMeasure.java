/* Stands in for a measurable a row/column placement loop places (compile-only). */
package unnamed;

public interface LayoutMeasure {
}
