/* Stands in for androidx.emoji2's TypefaceEmojiRasterizer (compile-only). */
package unnamed;

public abstract class GlyphRasterizer {
    public GlyphRepository repository;
    public int index;

    public abstract GlyphMetadata getMetadata();
}
