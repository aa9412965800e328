/* Stands in for androidx.compose.ui.graphics.vector.ImageVector, which is its own painter here: a named icon drawn as its name. */
package unnamed;

public final class ImageVector implements Painter, IconSource {
    final String name;

    ImageVector(String name) { this.name = name; }
}
