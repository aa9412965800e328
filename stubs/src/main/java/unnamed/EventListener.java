/* Stands in for the platform key-event forwarder that KeyEventDispatcher extends (compile-only). */
package unnamed;

public abstract class EventListener {
    public Object target;

    public EventListener() { }

    public EventListener(DispatchSource source) { }

    public abstract void dispatch(int action, KeyPress event);
}
