/* Stands in for an IntRef-like holder of a placement loop's start and end (compile-only). */
package unnamed;

public class FontHolder {
    public int value;
}
