/* Receives the row index of a clicked list row (IndexedTask kind 1). */
package unnamed;

public interface IndexCallback {
    void onIndex(int index);
}
