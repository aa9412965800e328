/* Click action of the "Open Band (QRNG)" button: submits the empty query to the query callback. */
package unnamed;

public final class OpenBandClick implements ClickAction {
    public final ComposableTransform onQuery;

    public OpenBandClick(ComposableTransform onQuery, byte kind) { this.onQuery = onQuery; }

    @Override
    public Object invoke() { return onQuery.invoke(""); }
}
