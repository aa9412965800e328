/* Stands in for androidx.core's AccessibilityViewCommand.SetSelectionArguments, named by class in an action table (compile-only). */
package unnamed;

public class SelectionSetter {
}
