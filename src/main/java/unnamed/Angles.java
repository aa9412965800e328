/* Wraps an angle in radians into [-pi, pi), as OrientationSensor's headings are kept. */
package unnamed;

public final class Angles {
    private Angles() {
    }

    public static float normalize(float radians) {
        double turn = 2.0 * Math.PI;
        return (float) (radians - turn * Math.floor((radians + Math.PI) / turn));
    }
}
