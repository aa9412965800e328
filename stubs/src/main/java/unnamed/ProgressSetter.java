/* Stands in for androidx.core's AccessibilityViewCommand.SetProgressArguments, named by class in an action table (compile-only). */
package unnamed;

public class ProgressSetter {
}
