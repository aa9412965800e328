/* Stands in for androidx.core's AccessibilityViewCommand.SetTextArguments, named by class in an action table (compile-only). */
package unnamed;

public class TextSetter {
}
