/* Stands in for androidx.compose.material3.ColorScheme: only the cached default TextFieldColors the code keeps on it. */
package unnamed;

public final class ThemeValues {
    public TextStyle cachedFieldColors;
}
