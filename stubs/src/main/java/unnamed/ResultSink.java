/* Stands in for the callback-to-continuation sink that ErrorForwardingSink extends (compile-only). */
package unnamed;

public abstract class ResultSink {
    public abstract void reset();

    public abstract void onError(Throwable error);
}
