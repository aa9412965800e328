/* Stands in for androidx.compose.ui.Modifier under another name: see Modifier. */
package unnamed;

public interface UiModifier extends Modifier {
}
