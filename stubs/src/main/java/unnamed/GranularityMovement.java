/* Stands in for androidx.core's AccessibilityViewCommand.MoveAtGranularityArguments, named by class in an action table (compile-only). */
package unnamed;

public class GranularityMovement {
}
