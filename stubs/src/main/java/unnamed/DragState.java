/* Stands in for a foundation drag state keeping the last Offset (compile-only). */
package unnamed;

public final class DragState {
    public long lastOffset;
}
