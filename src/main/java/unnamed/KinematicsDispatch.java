/*
 * One-argument callback that casts its argument to Receiver and returns handle(arg); every kind
 * branch makes the same call. arg is narrowed to a byte, so 200 becomes -56.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class KinematicsDispatch extends Lambda<Object> implements ComposableTransform {
    public final byte kind;
    public final byte arg;

    public KinematicsDispatch(int arg, byte kind) {
        super(1);
        this.kind = kind;
        this.arg = (byte) arg;
    }

    @Override
    public final Object dispatch(Object p1) {
        switch (kind) {
            case 0: return ((Receiver) p1).handle(arg);
            case 1: return ((Receiver) p1).handle(arg);
            case 2: return ((Receiver) p1).handle(arg);
            default: return ((Receiver) p1).handle(arg);
        }
    }
}
