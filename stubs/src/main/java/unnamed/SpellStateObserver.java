/* Stands in for a foundation modifier factory (observing a layout state) that a library branch of CardOverlayLambda remembers: compile-only. */
package unnamed;

public final class SpellStateObserver implements ComposableTransform {
    public SpellStateObserver(SpellState state, byte kind) { throw new UnsupportedOperationException(); }

    @Override public Object invoke(Object arg) { throw new UnsupportedOperationException(); }
}
