/* Stands in for the default a Provider is built around (compile-only). */
package unnamed;

public final class DefaultProvider {
    private DefaultProvider() { }

    public static final DefaultProvider DEFAULT = new DefaultProvider();
}
