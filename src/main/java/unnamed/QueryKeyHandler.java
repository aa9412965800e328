/*
 * The query field's key handler: a key going down goes to onKeyDown, a key coming up to onKeyUp, each
 * with the key code and the typed character; the event is not consumed.
 */
package unnamed;

import android.view.KeyEvent;

public final class QueryKeyHandler implements ComposableTransform {
    public final ComposableFunction onKeyDown;
    public final ComposableFunction onKeyUp;

    public QueryKeyHandler(ComposableFunction onKeyDown, ComposableFunction onKeyUp, byte kind) {
        this.onKeyDown = onKeyDown;
        this.onKeyUp = onKeyUp;
    }

    @Override
    public Object invoke(Object event) {
        KeyEvent key = (KeyEvent) event;
        if (key.getAction() == KeyEvent.ACTION_DOWN) onKeyDown.invoke(key.getKeyCode(), key.getUnicodeChar());
        else if (key.getAction() == KeyEvent.ACTION_UP) onKeyUp.invoke(key.getKeyCode(), key.getUnicodeChar());
        return Boolean.FALSE;
    }
}
