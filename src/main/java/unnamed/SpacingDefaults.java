/*
 * Copies ColorUtils.DEFAULT into DEFAULT_SPACING once, at class initialization.
 */
package unnamed;

public abstract class SpacingDefaults {
    public static final long DEFAULT_SPACING;

    static {
        int flags = ColorUtils.flags;
        DEFAULT_SPACING = ColorUtils.DEFAULT;
    }
}
