/* Stands in for a library holder of a label read inside a group (compile-only). */
package unnamed;

public final class LabelHolder {
    public String label;
}
