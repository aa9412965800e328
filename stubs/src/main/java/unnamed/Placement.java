/* Stands in for a foundation composable holder with render/place (compile-only: no app path reaches it). */
package unnamed;

public interface Placement {
    void render(Object modifier, Composer composer, int changed);

    void place(Composer composer, int changed);
}
