/* Stands in for androidx.compose.runtime.Recomposer's internals (lock, state, invalidations, next frame) (compile-only: the real Recomposer runs the app). */
package unnamed;

public abstract class RecomposeLoop {
    public final Object lock = new Object();
    public kotlinx.coroutines.flow.MutableStateFlow<Object> state;
    public Frame invalidations;

    public abstract Object nextFrameContinuation();
}
