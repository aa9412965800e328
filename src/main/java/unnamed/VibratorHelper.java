/*
 * Plays short haptic effects through the device's default vibrator, throttled so that rapid calls
 * produce at most one vibration per time window. The vibrator is looked up once in the
 * constructor: through VibratorManager on SDK 31 and above, and through the older vibrator service
 * before that. Each effect method calls canVibrateAfter with its own minimum gap before vibrating,
 * and any Exception thrown by the vibrator is caught and dropped.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibratorHelper {

    /**
     * Uptime in milliseconds of the last accepted vibration; it starts at 0.
     */
    public volatile long lastVibrateTime;

    /**
     * Null when no vibrator service is found; every effect then does nothing.
     */
    public final Vibrator vibrator;

    public VibratorHelper(Application context) {
        Vibrator vibrator;
        Object systemService;
        VibratorManager vibratorManager;
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 31) {
            systemService = appContext.getSystemService("vibrator_manager");
            if (systemService instanceof VibratorManager) {
                vibratorManager = (VibratorManager) systemService;
            } else {
                vibratorManager = null;
            }
            vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            Object systemService2 = appContext.getSystemService("vibrator");
            vibrator = systemService2 instanceof Vibrator ? (Vibrator) systemService2 : null;
        }
        this.vibrator = vibrator;
    }

    /**
     * Returns false when there is no usable vibrator or when fewer than minGapMillis ms have
     * passed since the last accepted call; otherwise it records the current time and returns true.
     * Example: with the last call at 1000 and minGapMillis of 95, a call at 1050 gives false,
     * while a call at 1100 gives true and stores 1100.
     */
    public final boolean canVibrateAfter(long minGapMillis) {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null && vibrator.hasVibrator()) {
            long uptimeMillis = SystemClock.uptimeMillis();
            if (uptimeMillis - this.lastVibrateTime < minGapMillis) {
                return false;
            }
            this.lastVibrateTime = uptimeMillis;
            return true;
        }
        return false;
    }

    /**
     * A tick needs a 95 ms gap; below SDK 29 it falls back to a 15 ms one-shot at amplitude 125.
     */
    public final void vibrateTick() {
        Vibrator vibrator;
        if (!canVibrateAfter(95L) || (vibrator = this.vibrator) == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(HapticEffects.tick());
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(15L, 125));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A heavy click needs a 140 ms gap; the fallback is a 28 ms one-shot at amplitude 220.
     */
    public final void vibrateHeavy() {
        Vibrator vibrator;
        if (!canVibrateAfter(140L) || (vibrator = this.vibrator) == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(HapticEffects.heavyClick());
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(28L, 220));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A light click needs a 65 ms gap; the fallback is a 9 ms one-shot at amplitude 68.
     */
    public final void vibrateLight() {
        Vibrator vibrator;
        if (!canVibrateAfter(65L) || (vibrator = this.vibrator) == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(HapticEffects.lightClick());
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(9L, 68));
            }
        } catch (Exception unused) {
        }
    }
}
