/* Stands in for the state interface HandleSet implements (callbacks, enabled, layout rectangle) (compile-only). */
package unnamed;

public interface Stateful {
    void setStopCallback(Callback callback);

    void setStartCallback(Callback callback);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setLayout(Rect2 layout);
}
