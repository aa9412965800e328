/* Stands in for androidx.compose.runtime's internal state read tracking (isReadIn) (compile-only). */
package unnamed;

public interface StateRecordHolder {
    boolean isReadIn(int kind);
}
