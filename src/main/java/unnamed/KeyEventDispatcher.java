/*
 * EventListener that converts an action code and a key press to their platform forms and applies
 * them to the inherited target.
 */
package unnamed;

public final class KeyEventDispatcher extends EventListener {
    public KeyEventDispatcher() {}

    @Override
    public void dispatch(int action, KeyPress event) {
        Events.apply(target, KeyCodes.toPlatform(action), event.toPlatform());
    }

    public KeyEventDispatcher(DispatchSource source) {
        super(source);
    }
}
