/* Stands in for androidx.compose.ui.input.key's onKeyEvent modifier: the view's key listener hands the android KeyEvent on. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyElement implements ElementModifier {
    final Function1<Object, Object> handler;

    KeyElement(Function1<Object, Object> handler) { this.handler = handler; }
}
