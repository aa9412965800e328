/* Stands in for the recorder that RecorderStopCoroutine stops (a renamed class, not kotlinx's CoroutineScope): compile-only. */
package unnamed;

public class CoroutineScope {
    public boolean stopRequested;
    public CompletableHandle stopSignal;

    public void stopRecording() { throw new UnsupportedOperationException(); }
}
