/* Stands in for androidx.core's AccessibilityViewCommand.MoveWindowArguments, named by class in an action table (compile-only). */
package unnamed;

public class WindowMover {
}
