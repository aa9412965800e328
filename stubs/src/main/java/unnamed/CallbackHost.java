/* Stands in for the holder of the handler that CallbackRemover removes a task from (compile-only). */
package unnamed;

public class CallbackHost {
    public android.os.Handler handler;
}
