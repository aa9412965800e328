/* Stands in for androidx.emoji2's flatbuffer MetadataItem (compile-only). */
package unnamed;

public abstract class GlyphMetadata {
    public Object buffer;
    public int position;

    public abstract int fieldOffset(int field);
}
