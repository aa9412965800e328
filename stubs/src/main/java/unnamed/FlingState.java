/* Stands in for foundation's ScrollingLogic as a fling reads it (compile-only). */
package unnamed;

public abstract class FlingState {
    public ClickAction isFlingActive;

    public abstract long reverseIfNeeded(long offset);

    public abstract long toOffset(float value);

    public abstract float toFloat(long offset);

    public abstract long reverseResultIfNeeded(long offset);
}
