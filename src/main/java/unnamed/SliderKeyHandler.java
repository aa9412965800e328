/*
 * Turns key events into new slider values and passes them to onChange, returning TRUE for each key
 * it consumes. The step is one hundredth of the range's absolute span. reverseDirection flips only
 * the four arrow keys, and every result except Home and End is coerced into valueRange. The
 * handler holds a snapshot of value, so each event starts from the value captured at construction.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * Handles key events for a slider: arrows step by a hundredth of the range, Home/End jump to its ends
 * and the page keys step ten times as far.
 */
public final class SliderKeyHandler implements ComposableTransform {
    public final boolean enabled;
    public final ComposableTransform onChange;
    public final FloatRange valueRange;
    public final boolean reverseDirection;
    public final float value;

    public SliderKeyHandler(boolean enabled, ComposableTransform onChange, FloatRange valueRange, boolean reverseDirection, float value) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.valueRange = valueRange;
        this.reverseDirection = reverseDirection;
        this.value = value;
    }

    @Override
    public final Object invoke(Object boxed) {
        KeyEvent event = ((KeyInput) boxed).event;
        // Despite its name, range holds the range's end, which End jumps to.
        float range = this.valueRange.endInclusive;
        // A disabled handler or one without onChange consumes nothing and returns FALSE.
        if (!enabled) return Boolean.FALSE;
        ComposableTransform fn = this.onChange;
        if (fn == null) return Boolean.FALSE;
        int act = AngleUtils.keyAction(event);
        // Only action code 2 changes the value. Code 1 just reports the same keys as consumed, so
        // both codes are claimed for each key.
        if (act == 2) {
            float startValue = this.valueRange.start;
            // abs keeps the step positive even if end is below start. Example: range 0..50 gives
            // step 0.5.
            float step = Math.abs(range - startValue) / 100f;
            int direction = this.reverseDirection ? -1 : 1;
            long keyPressed = Divider.fromKeyCode(event.getKeyCode());
            if (KeyCodes.matches(keyPressed, KeyCodes.ArrowRight)) {
                fn.invoke(MathUtils.coerceIn(this.value + (direction * step), this.valueRange));
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.ArrowLeft)) {
                fn.invoke(MathUtils.coerceIn(this.value - (direction * step), this.valueRange));
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.ArrowDown)) {
                fn.invoke(MathUtils.coerceIn(this.value + (direction * step), this.valueRange));
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.ArrowUp)) {
                fn.invoke(MathUtils.coerceIn(this.value - (direction * step), this.valueRange));
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.MoveHome)) {
                // Home and End are not coerced because they are the range ends themselves.
                fn.invoke(startValue);
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.MoveEnd)) {
                fn.invoke(range);
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.PageDown)) {
                // The clamp always yields 10, so a page key moves ten steps. Page keys ignore
                // reverseDirection. Example: value 20, range 0..50 gives 15 after PageDown.
                float pageSize = MathUtils.clamp(10, 1, 10);
                fn.invoke(MathUtils.coerceIn(this.value - (step * pageSize), this.valueRange));
                return Boolean.TRUE;
            } else if (KeyCodes.matches(keyPressed, KeyCodes.PageUp)) {
                float pageSize = MathUtils.clamp(10, 1, 10);
                fn.invoke(MathUtils.coerceIn(this.value + (step * pageSize), this.valueRange));
                return Boolean.TRUE;
            }
        } else if (act == 1) {
            long keyPressed = Divider.fromKeyCode(event.getKeyCode());
            if (KeyCodes.matches(keyPressed, KeyCodes.ArrowRight) || KeyCodes.matches(keyPressed, KeyCodes.ArrowLeft) || KeyCodes.matches(keyPressed, KeyCodes.ArrowDown) || KeyCodes.matches(keyPressed, KeyCodes.ArrowUp) || KeyCodes.matches(keyPressed, KeyCodes.MoveHome) || KeyCodes.matches(keyPressed, KeyCodes.MoveEnd) || KeyCodes.matches(keyPressed, KeyCodes.PageDown) || KeyCodes.matches(keyPressed, KeyCodes.PageUp)) {
                return Boolean.TRUE;
            }
        }
        // Other keys and other action codes fall through unconsumed.
        return Boolean.FALSE;
    }
}
