/*
 * Click action of the conjuration panel: with a callback and a value it hands the value to the
 * callback (chips, templates, clause cards); with a click action and the invocation it runs that
 * action (the Invoke & Sweep button).
 */
package unnamed;

public final class ConjurationClick implements ClickAction {
    public final Object callback;
    public final Object value;

    public ConjurationClick(ComposableTransform callback, Object value, byte kind) {
        this.callback = callback;
        this.value = value;
    }

    public ConjurationClick(ClickAction action, Invocation invocation) {
        this.callback = action;
        this.value = invocation;
    }

    @Override
    public Object invoke() {
        if (callback instanceof ClickAction) return ((ClickAction) callback).invoke();
        return ((ComposableTransform) callback).invoke(value);
    }
}
