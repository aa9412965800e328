/*
 * Stands in for material3's ColorSchemeKt.fromToken and LocalColorScheme: the colour scheme is a
 * composition local (runtime) whose default the stand-in makes; a token is the colour it names.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ThemeResolver {
    private ThemeResolver() { }

    public static final ProvidableCompositionLocal<ThemeValues> localTheme = CompositionLocalKt.staticCompositionLocalOf(ThemeValues::new);

    public static long resolve(ThemeValues scheme, Object token) { return (Long) token; }
}
