/* Stands in for androidx.compose.ui.unit.Constraints as a text layout cache keeps it (compile-only). */
package unnamed;

public class Constraints {
}
