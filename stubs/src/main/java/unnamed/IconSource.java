/* Stands in for what material3's Icon draws (an ImageVector or a Painter). */
package unnamed;

public interface IconSource {
}
