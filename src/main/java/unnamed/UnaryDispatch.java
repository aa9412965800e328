/*
 * The draw block that LambdaDispatch kind 8 gives a Canvas over the engine snapshot. Nothing builds a
 * kind-8 LambdaDispatch, so no path reaches this block and what it drew is not known.
 */
package unnamed;

public final class UnaryDispatch implements UnaryFunction {
    public UnaryDispatch(Object snapshot, byte kind) { }

    @Override
    public Object invoke(Object drawScope) { throw new UnsupportedOperationException(); }
}
