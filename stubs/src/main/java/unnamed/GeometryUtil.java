/* Stand-in for R8-outlined path arithmetic that the shrinker shared between app methods: (a - b) * c + d, and a moveTo at y = a * b + c. */
package unnamed;

import android.graphics.Path;

public final class GeometryUtil {
    private GeometryUtil() { }

    public static float scaleOffset(float a, float b, float scale, float offset) { return FloatOps.stepToward(a, b, scale, offset); }

    public static float moveToScaled(float a, float b, float c, Path path, float x) {
        float y = a * b + c;
        path.moveTo(x, y);
        return y;
    }
}
