/*
 * Stands in for the decay animation spec that CardOverlayLambda's kind 10 (a library fling step) reads, and for
 * foundation's ScrollScope as FlingDecay scrolls it: compile-only.
 */
package unnamed;

public abstract class DecayCurve {
    public FlingState state;

    public abstract long scrollBy(long offset, int source);
}
