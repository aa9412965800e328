/* Stands in for kotlinx.coroutines.channels.ChannelSegment, which createSegment builds (compile-only). */
package unnamed;

public class ChannelSegment {
    public Object g;

    public ChannelSegment(long id, ChannelSegment prev, Object channel, int pointers) { }
}
