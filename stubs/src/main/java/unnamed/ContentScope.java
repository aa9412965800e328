/* Stands in for androidx.compose.foundation.layout.ColumnScope/RowScope, the receiver of a content lambda. */
package unnamed;

public interface ContentScope {
    ContentScope INSTANCE = new ContentScope() { };
}
