/* Stands in for the text layout result a measuring helper packs into a long (compile-only). */
package unnamed;

public abstract class HashResult {
    public ValueHolder high;

    public abstract Object getLow();
}
