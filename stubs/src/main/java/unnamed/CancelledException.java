/* Stands in for the CancellationException foundation throws when a fling is cancelled (compile-only). */
package unnamed;

public class CancelledException extends java.util.concurrent.CancellationException {
    public CancelledException(String message, byte unused) { super(message); }
}
