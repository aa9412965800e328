/* Stands in for androidx.compose.foundation.layout.Direction (the axis a fill modifier fills). */
package unnamed;

public enum Direction {
    Vertical, Horizontal, Both
}
