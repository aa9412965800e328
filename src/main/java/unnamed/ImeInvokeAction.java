/* The query field's IME action: runs the invoke click, as the Invoke & Sweep button does. */
package unnamed;

public final class ImeInvokeAction implements ComposableTransform {
    public final ClickAction onInvoke;
    public final Invocation invocation;

    public ImeInvokeAction(ClickAction onInvoke, Invocation invocation, byte kind) {
        this.onInvoke = onInvoke;
        this.invocation = invocation;
    }

    @Override
    public Object invoke(Object actionScope) { return onInvoke.invoke(); }
}
