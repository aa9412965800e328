/* Stands in for kotlin.ranges.ClosedFloatingPointRange<Float> (a slider's value range). */
package unnamed;

public final class FloatRange {
    public final float start, endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
