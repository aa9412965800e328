/* Stands in for androidx.compose.foundation.layout.Arrangement under a renamed name: see SizeSpec. */
package unnamed;

public interface HorizontalArrangement {
}
