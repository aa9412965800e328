/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion, whose instance the code only touches. */
package unnamed;

public final class Defaults {
    public static final Defaults instance = new Defaults();

    private Defaults() { }
}
