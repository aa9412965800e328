/* Stands in for a material3 internal composable that SectionContent's restart lambda replays: compile-only (no app path reaches it). */
package unnamed;

public interface SectionRenderer {
    void render(Gateway content, Modifier modifier, LayoutStyle style, boolean check, long cookie, Composer c, int changed);
}
