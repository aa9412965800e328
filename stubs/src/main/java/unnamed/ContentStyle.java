/* Stands in for the text style a labeled-content lambda passes on (compile-only). */
package unnamed;

public class ContentStyle {
}
