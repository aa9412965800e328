/* Stands in for the null marker a modifier-local default gives (compile-only). */
package unnamed;

public final class NullValue {
    private NullValue() { }

    public static final NullValue INSTANCE = new NullValue();
}
