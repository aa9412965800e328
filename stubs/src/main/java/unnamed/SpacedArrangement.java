/* Stands in for androidx.compose.foundation.layout.Arrangement.spacedBy (SpacedAligned) under another name: see SizeSpec. */
package unnamed;

public final class SpacedArrangement extends SizeSpec {
    public SpacedArrangement(float space, Object alignment) { super(space, alignment); }
}
