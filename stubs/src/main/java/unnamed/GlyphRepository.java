/* Stands in for androidx.emoji2's MetadataRepo (typeface and emoji chars) (compile-only). */
package unnamed;

public class GlyphRepository {
    public Object typeface;
    public Object glyphChars;
}
