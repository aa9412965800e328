/* Stand-in for an R8-outlined float step, (a - b) * t + c, that the shrinker shared between app methods. */
package unnamed;

public final class FloatOps {
    private FloatOps() { }

    public static float stepToward(float target, float current, float t, float base) { return (target - current) * t + base; }
}
