/*
 * Function-reference singleton of arity 2 that builds a new ChannelSegment from a long id and the
 * previous segment.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction
        extends FunctionReferenceBase
        implements ComposableFunction {
    /**
     * Arity, owner class, name, signature and flags are passed on to FunctionReferenceBase.
     */
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);


    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        ChannelSegment previous = (ChannelSegment) obj2;
        // Reading this constant makes sure ChannelSegments is initialized.
        ChannelSegment emptySegment = ChannelSegments.EMPTY_SEGMENT;
        // Throws NullPointerException when previous.g is null; the new segment always gets 0 as
        // its last argument.
        return new ChannelSegment(id, previous, Objects.requireNonNull(previous.g), 0);
    }
}
