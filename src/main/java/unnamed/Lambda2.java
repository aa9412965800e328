/* Click action of the "Open Band (QRNG)" button: submits the empty query to the query callback. */
package unnamed;

public final class Lambda2 implements ClickAction {
    public final ComposableTransform onQuery;

    public Lambda2(ComposableTransform onQuery, byte kind) { this.onQuery = onQuery; }

    @Override
    public Object invoke() { return onQuery.invoke(""); }
}
