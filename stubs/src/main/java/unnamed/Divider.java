/* Stands in for androidx.compose.foundation.layout.Spacer(modifier) under the names place, space and render: an empty box node; and for toComposeRect (toRect). */
package unnamed;

public final class Divider {
    private Divider() { }

    /** AndroidViewsHandler's view for a semantics id (compile-only). */
    public static AndroidViewHolder findView(Object handler, int id) { throw new UnsupportedOperationException(); }

    /** RectHelper_androidKt.toAndroidRectF. */
    public static android.graphics.RectF toAndroidRect(Rect2 rect) { return new android.graphics.RectF(rect.r); }

    /** Key(nativeKeyCode), packed as compose ui packs it (see KeyCodes). */
    public static long fromKeyCode(int keyCode) { return (long) keyCode << 32; }

    public static void place(Composer c, Object modifier) { ViewNode.emit(c, ViewNode.LAYOUT, modifier); }

    public static void space(Composer c, Object modifier) { place(c, modifier); }

    public static void render(Composer c, Object modifier) { place(c, modifier); }

    /** RectHelper_androidKt.toComposeRect. */
    public static Rect2 toRect(android.graphics.RectF r) { return new Rect2(r); }
}
