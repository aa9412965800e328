/* Stands in for androidx.compose.material3.Slider: a SeekBar node over the range; moving it hands the value to onValueChange. */
package unnamed;

public final class OverlayPanel {
    private OverlayPanel() { }

    public static void overlay(float value, ComposableTransform onValueChange, Object modifier, boolean enabled, FloatRange range, Object colors, Object track, Composer c, int changed) {
        ViewNode.emit(c, ViewNode.SLIDER, modifier, value, onValueChange, range.start, range.endInclusive);
    }
}
