/* Stands in for the text-style resolution (resolveDefaults) a text layout cache makes (compile-only). */
package unnamed;

public final class PropsResolver {
    private PropsResolver() { }

    public static TextParams resolve(TextParams style, LayoutContext context) { throw new UnsupportedOperationException(); }
}
