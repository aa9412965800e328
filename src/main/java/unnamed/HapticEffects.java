/* The predefined vibration effects (API 29+) that VibratorHelper plays. */
package unnamed;

import android.os.VibrationEffect;

public final class HapticEffects {
    /**
     * Not instantiable: the class only groups static factories.
     */
    private HapticEffects() {
    }

    /**
     * Each call builds a new effect with createPredefined, which exists only from API 29.
     */
    public static VibrationEffect tick() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
    }

    public static VibrationEffect heavyClick() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
    }

    /**
     * Uses the plain EFFECT_CLICK, since the platform has no separate light-click constant.
     */
    public static VibrationEffect lightClick() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }
}
