/*
 * Stands in for the fling-decay animation state that CardOverlayLambda's kind 10 (a library fling step) drives,
 * and for foundation's ScrollingLogic as FlingDecay reads it: compile-only.
 */
package unnamed;

public abstract class FlingState {
    public float velocity;
    public ClickAction isFlingActive;

    public abstract long toTicks(float value);

    public abstract float scale(float value);

    public abstract float unscale(float value);

    public abstract float step(float velocity, long ticks, int mask);

    public abstract long reverseIfNeeded(long offset);

    public abstract long toOffset(float value);

    public abstract float toFloat(long offset);

    public abstract long reverseResultIfNeeded(long offset);
}
