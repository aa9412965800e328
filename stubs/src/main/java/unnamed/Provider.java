/* Stands in for the provider ProviderHolder builds around a default (compile-only). */
package unnamed;

public class Provider {
    public Provider(DefaultProvider source) { }
}
