/*
 * Function reference whose k appends each payload to the Deque held as its receiver and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelEmitter extends FunctionReference implements ComposableTransform {

    public ChannelEmitter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object k(Object obj) {
        // Throws ClassCastException if the argument is not a Payload or the receiver is not a
        // Deque.
        Payload payload = (Payload) obj;
        Deque deque = (Deque) this.receiver;
        deque.add(payload);
        return Unit.INSTANCE;
    }
}
