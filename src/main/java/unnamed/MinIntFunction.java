/*
 * Wraps Math.min over two numbers as a reusable two-argument function reference. Both inputs are
 * truncated by intValue, so 2.9 and 5 give 2.
 */
package unnamed;

public final class MinIntFunction extends FunctionReferenceBase implements ComposableFunction {
    public static final MinIntFunction INSTANCE = new MinIntFunction(2, BoundsUtils.class, "min", "min(II)I", 1);

    public MinIntFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return Integer.valueOf(Math.min(((Number) p0).intValue(), ((Number) p1).intValue()));
    }
}
