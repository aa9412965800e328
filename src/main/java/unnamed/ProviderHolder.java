/*
 * Builds one shared Provider around DefaultProvider.DEFAULT when the class is first initialized.
 */
package unnamed;

public final class ProviderHolder {

    public static final Provider provider;

    static {
        DefaultProvider defaultProvider = DefaultProvider.DEFAULT;
        provider = new Provider(defaultProvider);
    }
}
