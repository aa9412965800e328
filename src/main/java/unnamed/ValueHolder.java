/*
 * A Source that also exposes a single value through getValue.
 */
package unnamed;

public interface ValueHolder extends Source {
    Object getValue();
}
