/* Stands in for androidx.emoji2's EmojiCompat.get() (compile-only). */
package unnamed;

public final class GlyphRegistry {
    private GlyphRegistry() { }

    public static Object getInstance() { throw new UnsupportedOperationException(); }
}
