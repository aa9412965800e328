/*
 * Stands in for an R8-merged holder of foundation modifier factories (padding, background, clip,
 * scroll and rememberScrollState), Intrinsics.areEqual, MutableStateFlow(value) and the photon
 * camera's size choice. Abstract and open: a first-commit
 * library class extends it.
 */
package unnamed;

public abstract class ColumnLayout {
    /** AccessibilityIterators' text segment iterator (preceding, following), as a first-commit segmenter overrides it (compile-only). */
    public int previousBoundary(int offset) { throw new UnsupportedOperationException(); }

    public int nextBoundary(int offset) { throw new UnsupportedOperationException(); }

    public static ElementModifier clip(Object modifier, Object shape) { return add(modifier, new ShapedElement(ShapedElement.CLIP, 0L, 0f, RoundedShape.of(shape))); }

    public static ElementModifier background(long color, Object modifier) { return background(modifier, color, null); }

    public static ElementModifier background(Object modifier, long color, Object shape) { return add(modifier, new ShapedElement(ShapedElement.BACKGROUND, color, 0f, RoundedShape.of(shape))); }

    public static ElementModifier clipTo(Object modifier, Object shape) { return clip(modifier, shape); }

    public static ElementModifier fill(Object modifier, long color, Object shape) { return background(modifier, color, shape); }

    public static ElementModifier padding(Object modifier, float all) { return add(modifier, new PaddingElement(all, all, all, all, true)); }

    public static ElementModifier padding(Object modifier, float horizontal, float vertical) { return add(modifier, new PaddingElement(horizontal, vertical, horizontal, vertical, true)); }

    public static ElementModifier padding(Object modifier, float start, float top, float end, float bottom, int mask) { return add(modifier, new PaddingElement(start, top, end, bottom, mask)); }

    public static ElementModifier padding(Object modifier, float start, float top, float end, int mask) { return paddingDefault(modifier, start, top, end, mask); }

    public static ElementModifier paddingDefault(Object modifier, float start, float top, float end, float bottom, int mask) { return padding(modifier, start, top, end, bottom, mask); }

    public static ElementModifier paddingDefault(Object modifier, float start, float top, float end, int mask) { return padding(modifier, start, top, end, 0f, mask | 8); }

    public static ElementModifier paddingValues(Object modifier, float start, float top, float end, float bottom, int mask) { return padding(modifier, start, top, end, bottom, mask); }

    public static ElementModifier paddingValues(Object modifier, float start, float top, float end, int mask) { return paddingDefault(modifier, start, top, end, mask); }

    public static ElementModifier pad(Object modifier, float all) { return padding(modifier, all); }

    public static ElementModifier padded(Object modifier, float all) { return padding(modifier, all); }

    public static boolean areEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }

    public static boolean same(Object a, Object b) { return a == b; }

    /** rememberScrollState(): a remembered scroll state (the views scroll themselves). */
    public static Object rememberScroll(Composer c) {
        Object state = c.rememberedValue();
        // The stub remembers a plain Object with no scroll position, unlike foundation's
        // rememberScrollState, which remembers a ScrollState that holds and saves the scroll
        // offset.
        if (state == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            state = new Object();
            c.updateRememberedValue(state);
        }
        return state;
    }

    /**
     * The state and enabled arguments are ignored here, unlike foundation's verticalScroll, which
     * scrolls through the given ScrollState and only while enabled.
     */
    public static ElementModifier verticalScroll(Object modifier, Object state, boolean enabled) { return add(modifier, new ScrollElement(true)); }

    public static ElementModifier verticalScroll(Object modifier, Object state) { return add(modifier, new ScrollElement(true)); }

    public static ElementModifier horizontalScroll(Object modifier, Object state) { return add(modifier, new ScrollElement(false)); }

    static ElementModifier add(Object modifier, Object element) { return Modifier.of(modifier).c(element); }

    /** MutableStateFlow(value). */
    public static <T> StateFlow<T> newStateFlow(T value) { return new StateFlow<>(value); }

    /**
     * The photon camera's capture size: the largest with at most 1280x720 pixels, so that a frame's
     * harvest stays cheap on the camera thread; the smallest when every size is larger.
     */
    public static android.util.Size selectSize(android.util.Size[] sizes) {
        android.util.Size best = null, smallest = sizes[0];
        for (android.util.Size s : sizes) {
            long area = (long) s.getWidth() * s.getHeight();
            if (area < (long) smallest.getWidth() * smallest.getHeight()) smallest = s;
            if (area <= 1280 * 720 && (best == null || area > (long) best.getWidth() * best.getHeight())) best = s;
        }
        return best != null ? best : smallest;
    }
}
