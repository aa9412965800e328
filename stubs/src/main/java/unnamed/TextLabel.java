/* Stands in for androidx.compose.material3.Text under another name: see Text. */
package unnamed;

public final class TextLabel {
    private TextLabel() { }

    public static void show(Object text, Object modifier, long color, long fontSize, Object weight, Object family, long letterSpacing, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer c, int changed, int changed1, int defaults) {
        // Drops the same arguments Text.show ignores, unlike material3's Text.
        Text.show(text, modifier, color, fontSize, weight, family, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, c, changed, changed1, defaults);
    }
}
