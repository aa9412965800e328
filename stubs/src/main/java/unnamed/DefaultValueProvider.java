/* Stands in for the modifier-local provider interface (defaultValue) that DefaultValueNode implements (compile-only). */
package unnamed;

public interface DefaultValueProvider {
    Object defaultValue();
}
