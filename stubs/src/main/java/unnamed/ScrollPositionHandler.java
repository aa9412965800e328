/* Stands in for androidx.core's AccessibilityViewCommand.ScrollToPositionArguments, named by class in an action table (compile-only). */
package unnamed;

public class ScrollPositionHandler {
}
