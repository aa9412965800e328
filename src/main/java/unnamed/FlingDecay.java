/*
 * Animation that asks a decay curve for a fling's value, converting to and from the fling state's
 * offset form and reversing direction where needed.
 */
package unnamed;

public final class FlingDecay implements Animation {

    public final FlingState flingState;
    public final DecayCurve decayCurve;

    public FlingDecay(FlingState flingState, DecayCurve decayCurve) {
        this.flingState = flingState;
        this.decayCurve = decayCurve;
    }

    @Override
    public final float valueAt(float direction) {
        long playTime;
        FlingState flingState = this.flingState;
        // A zero direction is always allowed; a nonzero one while the fling is inactive throws
        // CancelledException.
        if (!(Math.abs(direction) == 0.0f) && !((Boolean) flingState.isFlingActive.invoke()).booleanValue()) {
            throw new CancelledException("The fling animation was cancelled", (byte) 0);
        }
        // The float becomes an offset, may be reversed, then decayed through scrollBy with
        // argument 2. The result may be reversed again before converting back to a float.
        playTime = this.flingState.reverseIfNeeded(this.flingState.toOffset(direction));
        return this.flingState.toFloat(this.flingState.reverseResultIfNeeded(decayCurve.scrollBy(playTime, 2)));
    }
}
