/* Stands in for the platform call a key forwarder makes (compile-only). */
package unnamed;

public final class Events {
    private Events() { }

    public static void apply(Object target, Object action, Object event) { throw new UnsupportedOperationException(); }
}
