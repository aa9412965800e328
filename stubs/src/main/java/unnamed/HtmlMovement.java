/* Stands in for androidx.core's AccessibilityViewCommand.MoveHtmlArguments, named by class in an action table (compile-only). */
package unnamed;

public class HtmlMovement {
}
