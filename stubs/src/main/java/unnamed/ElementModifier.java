/* Stands in for androidx.compose.ui.Modifier under another name: see Modifier. Every stand-in modifier is one. */
package unnamed;

public interface ElementModifier extends UiModifier {
}
