/* Stands in for a foundation drag callback taking the packed Offset (compile-only). */
package unnamed;

public interface DragHandler {
    void onDrag(long offset);
}
