/*
 * Lays out each element in turn against shared layout state. Element i is paired with measure i
 * from the list. Every call gets the current layout direction, the values of the start and end
 * holders and the option flags.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;

public final class LayoutRunner implements ComposableTransform {

    /**
     * Indexed in parallel with fonts; it must hold at least fonts.length entries, or get(i)
     * throws.
     */
    public final List<LayoutMeasure> layoutDirections;

    public final LayoutElement[] fonts;
    public final LayoutDirectionProvider layoutDirection;
    public final FontHolder start;
    public final FontHolder end;
    public final LayoutOptions options;

    public LayoutRunner(LayoutElement[] layoutElementArr, List<LayoutMeasure> list, LayoutDirectionProvider layoutDirectionProvider, FontHolder fontHolder, FontHolder fontHolder2, LayoutOptions layoutOptions) {
        this.fonts = layoutElementArr;
        this.layoutDirections = list;
        this.layoutDirection = layoutDirectionProvider;
        this.start = fontHolder;
        this.end = fontHolder2;
        this.options = layoutOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutState state = (LayoutState) obj;
        LayoutElement[] fonts = this.fonts;
        int length = fonts.length;
        for (int i = 0; i < length; i++) {
            LayoutMeasure layoutMeasure = (LayoutMeasure) this.layoutDirections.get(i);
            // The direction is read again for each element rather than once per invoke.
            AlignmentKt.layout(state, fonts[i], layoutMeasure, this.layoutDirection.getLayoutDirection(), this.start.value, this.end.value, this.options.flags);
        }
        // The return value is always the unit marker.
        return Unit.INSTANCE;
    }
}
