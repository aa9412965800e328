/* Stands in for the element type that ChannelEmitter appends to a MutableVector (compile-only). */
package unnamed;

public class Payload {
}
