/*
 * Times key presses for a spell session. Mode 0 records when a key goes down. Any other mode, on
 * release, turns that record into hold and gap durations in milliseconds and reports printable
 * characters to the view model's onKeystroke. Press times live in the view model's keyDownNanos,
 * keyed by key code, so the down and up calls must pass the same key.
 */
package unnamed;

import kotlin.Unit;

public final class FrameTimingCallback implements ComposableFunction {
    public final byte mode;
    public final SpellSessionViewModel tracker;

    public FrameTimingCallback(SpellSessionViewModel tracker, byte mode) {
        this.mode = mode;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        SpellSessionViewModel tracker = this.tracker;
        Integer key = (Integer) p1;
        key.intValue();
        Integer codePoint = (Integer) p2;
        switch (mode) {
            case 0: {
                codePoint.intValue();
                // putIfAbsent keeps the first press time, so repeated down events for a held key
                // do not reset it.
                tracker.keyDownNanos.putIfAbsent(key, System.nanoTime());
                return Unit.INSTANCE;
            }
            default: {
                int character = codePoint;
                long now = System.nanoTime();
                Long pressedAt = (Long) tracker.keyDownNanos.remove(key);
                long pressTime;
                if (pressedAt != null) {
                    pressTime = pressedAt;
                } else {
                    // A release with no recorded press is treated as a 55 ms hold.
                    pressTime = now - 55000000L;
                }
                float holdMillis = MathUtils.clamp((now - pressTime) / 1E06F, 4.0F, 1200.0F);
                // Example: press at 1.000 s, release at 1.080 s and previous release at 0.900 s
                // give a hold of 80 ms and a gap of 100 ms; the first keystroke of a session uses
                // a 95 ms gap.
                float gapMillis = tracker.lastKeyReleaseNanos == 0L ? 95.0F : MathUtils.clamp((pressTime - tracker.lastKeyReleaseNanos) / 1E06F, 0.0F, 2000.0F);
                tracker.lastKeyReleaseNanos = now;
                tracker.lastKeystrokeNanos = now;
                // Control characters are not reported as keystrokes
                if (character > 31) {
                    tracker.onKeystroke((char) character, holdMillis, gapMillis);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
