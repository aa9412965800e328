/*
 * Turns an abstract color role into a concrete theme value taken from the ThemeColors currently
 * provided through LocalThemeColors. Some roles return a stored theme value directly; others
 * return a copy of one adjusted with default percent styles. The mapping depends on the enum
 * ordinal, so reordering ColorRole silently remaps roles.
 */
package unnamed;

public abstract class ThemeColorResolver {
    public static final CompositionLocal LocalThemeColors = new CompositionLocal(new DefaultThemeFactory((byte) 25), (byte) 1);

    public static final AnimationFactory resolveColor(ColorRole colorRole, Composer $composer) {
        // Reading the local through the composer ties the caller to whichever ThemeColors is
        // provided at this point in the tree.
        ThemeColors themeColors = (ThemeColors) $composer.consume(LocalThemeColors);
        switch (colorRole.ordinal()) {
            case 0:
                return themeColors.primary;
            case 1:
                return themeColors.secondary;
            case 2:
                return themeColors.tertiary;
            case 3:
                return withEdgeInsets(themeColors.secondary);
            case 4:
                return themeColors.background;
            case 5:
                return withEdgeInsets(themeColors.background);
            case 6:
                // These roles ignore the current theme and return shared fixed instances.
                return DefaultAnimationFactory.INSTANCE;
            case 7:
                return themeColors.surface;
            case 8:
                return EdgeInsets.copyWith(themeColors.surface, PercentStyleDefaults.DEFAULT_STYLE, null, null, PercentStyleDefaults.DEFAULT_STYLE, 6);
            case 9:
                return themeColors.outline;
            case 10:
                return EdgeInsets.copyWith(themeColors.surface, null, PercentStyleDefaults.DEFAULT_STYLE, PercentStyleDefaults.DEFAULT_STYLE, null, 9);
            case 11:
                return withEdgeInsets(themeColors.surface);
            case 12:
                return themeColors.error;
            case 13:
                return ComposableLambdas.rounded;
            case 14:
                return themeColors.onSurface;
            default:
                // Any ordinal beyond 14 throws through this helper; the null return is only there
                // to satisfy the compiler.
                SrgbTransfer.throwUnsupportedOperation();
                return null;
        }
    }

    /**
     * Shared by three roles. It copies the value with the third and fourth style slots set to the
     * default percent style and the other slots left null.
     */
    public static EdgeInsets withEdgeInsets(EdgeInsets colorValue) {
        return EdgeInsets.copyWith(colorValue, null, null, PercentStyleDefaults.DEFAULT_STYLE, PercentStyleDefaults.DEFAULT_STYLE, 3);
    }
}
