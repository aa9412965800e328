/* Stands in for a library holder of a nullable no-argument callback (compile-only). */
package unnamed;

public abstract class CallbackHolder {
    public ClickAction callback;
}
