/* Stands in for the options a placement loop passes on (compile-only). */
package unnamed;

public class LayoutOptions {
    public int flags;
}
