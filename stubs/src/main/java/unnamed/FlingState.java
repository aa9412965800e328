/* Stands in for the fling-decay animation state that CardOverlayLambda's kind 10 (a library fling step) drives: compile-only. */
package unnamed;

public abstract class FlingState {
    public float velocity;

    public abstract long toTicks(float value);

    public abstract float scale(float value);

    public abstract float unscale(float value);

    public abstract float step(float velocity, long ticks, int mask);
}
