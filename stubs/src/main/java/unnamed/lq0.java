/* Stands in for kotlin.Enum under its short name, as TextEnum extends it (compile-only). */
package unnamed;

public abstract class lq0 {
    public lq0(String name, int ordinal) { }
}
