/*
 * Measures a string with the given text parameters and packs the two measured values into one
 * long.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class HashCodes {
    public static final String defaultSeed = StringsKt.repeat("H", 10);

    public static final long hashWithSeed(TextParams textParams, Density density, LayoutDirection layoutDirection, String text, int maxLines) {
        // The low value is masked with 4294967295L so its sign extension cannot overwrite the high
        // half; high 1 with low -1 gives 0x00000001FFFFFFFF.
        HashResult m = Dimens.measure(text, textParams, Bounds.of(0, 0, 15), density, layoutDirection, maxLines, 64);
        // first value in the upper 32 bits, second in the lower 32 bits
        return ((long) MathUtils.anyFallback(m.high.getValue()) << 32) | (MathUtils.anyFallback(m.getLow()) & 4294967295L);
    }

    public static long hashWithDefaultSeed(TextParams textParams, Density density, LayoutDirection layoutDirection) {
        return hashWithSeed(textParams, density, layoutDirection, defaultSeed, 1);
    }
}
