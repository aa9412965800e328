/* Stands in for the alignment lambda of androidx.compose.foundation.layout.Arrangement.spacedBy (unused: no layout engine). */
package unnamed;

public final class ByteHolder {
    public ByteHolder(byte kind) { }
}
