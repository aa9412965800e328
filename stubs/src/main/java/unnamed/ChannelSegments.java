/* Stands in for kotlinx.coroutines.channels.BufferedChannelKt, the owner of createSegment and NULL_SEGMENT (compile-only). */
package unnamed;

public final class ChannelSegments {
    private ChannelSegments() { }

    public static final ChannelSegment EMPTY_SEGMENT = new ChannelSegment(-1, null, null, 0);
}
