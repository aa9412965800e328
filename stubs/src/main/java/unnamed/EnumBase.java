/* Stands in for kotlin.Enum, as TextEnum extends it (compile-only). */
package unnamed;

public abstract class EnumBase {
    public EnumBase(String name, int ordinal) { }
}
