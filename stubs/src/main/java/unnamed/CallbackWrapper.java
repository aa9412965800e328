/* Stands in for the modifier element CounterUtils chains onto a Modifier (compile-only). */
package unnamed;

public class CallbackWrapper {
    public CallbackWrapper(ComposableTransform callback, boolean enabled) { }
}
