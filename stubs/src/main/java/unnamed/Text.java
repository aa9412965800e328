/*
 * Stands in for androidx.compose.material3.Text (the R8-trimmed 17-argument form) under its names
 * show, render and text: a TextView node with the text, colour, size, weight, family and line limit.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public final class Text {
    private Text() { }

    public static void show(Object text, Object modifier, long color, long fontSize, Object weight, Object family, long letterSpacing, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer c, int changed, int changed1, int defaults) {
        // Unlike material3's Text, this stub ignores letter spacing, line height, overflow, soft
        // wrap, min lines and style, handing the view only text, colour, size, weight, family and
        // max lines.
        ViewNode.emit(c, ViewNode.TEXT, modifier, String.valueOf(text), color, fontSize, weight, family, maxLines);
    }

    public static void render(Object text, Object modifier, long color, long fontSize, Object weight, Object family, long letterSpacing, long lineHeight,
                              int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer c, int changed, int changed1, int defaults) {
        show(text, modifier, color, fontSize, weight, family, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, c, changed, changed1, defaults);
    }

    public static void text(Object text, Object modifier, long color, long fontSize, Object weight, Object family, long letterSpacing, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer c, int changed, int changed1, int defaults) {
        show(text, modifier, color, fontSize, weight, family, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, c, changed, changed1, defaults);
    }

    /** Applies the props that show emitted: 1 colour, 2 size, 3 weight, 4 family, 5 max lines. */
    static void style(TextView v, Object[] props) {
        long color = props[1] == null ? 0L : (Long) props[1];
        if (!Colors.unspecified(color)) v.setTextColor(Colors.argb(color));
        long size = props[2] == null ? 0L : (Long) props[2];
        if (TextUnits.specified(size)) v.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnits.value(size));
        boolean bold = props[3] instanceof FontSpec && ((FontSpec) props[3]).bold || props[4] instanceof FontSpec && ((FontSpec) props[4]).bold;
        boolean mono = props[3] instanceof FontSpec && ((FontSpec) props[3]).mono || props[4] instanceof FontSpec && ((FontSpec) props[4]).mono;
        v.setTypeface(mono ? Typeface.MONOSPACE : Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        int maxLines = props[5] == null ? 0 : (Integer) props[5];
        // A max lines of zero or less means no limit here, where material3's Text rejects it.
        v.setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE);
    }
}
