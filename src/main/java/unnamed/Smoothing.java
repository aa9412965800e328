/*
 * The low-pass step of OrientationSensor's filters: blend(sample, previous, weight, base) moves base
 * by weight times the sample's distance from previous (the callers pass previous as base).
 */
package unnamed;

public final class Smoothing {
    private Smoothing() {
    }

    public static float blend(float sample, float previous, float weight, float base) {
        return base + (sample - previous) * weight;
    }
}
