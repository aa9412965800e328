/* Stands in for the decay animation spec that CardOverlayLambda's kind 10 (a library fling step) reads: compile-only. */
package unnamed;

public abstract class DecayCurve {
    public FlingState state;
}
