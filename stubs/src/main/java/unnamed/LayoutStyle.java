/* Stands in for the style argument of a material3 internal that SectionContent replays (see SectionRenderer): compile-only. */
package unnamed;

public interface LayoutStyle {
}
