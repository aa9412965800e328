/*
 * Chains two one-argument callbacks. invoke passes the same argument to f1 and then to f2 and
 * returns Unit. Both ids run the same steps, and if f1 throws, f2 is never called.
 */
package unnamed;

import kotlin.Unit;

public final class SequentialFunction1 implements ComposableTransform {
    public final byte $id;
    public final ComposableTransform f1;
    public final ComposableTransform f2;

    public SequentialFunction1(ComposableTransform first, ComposableTransform second, byte id) {
        this.$id = id;
        this.f1 = first;
        this.f2 = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                this.f1.invoke(obj);
                this.f2.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.f1.invoke(obj);
                this.f2.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
