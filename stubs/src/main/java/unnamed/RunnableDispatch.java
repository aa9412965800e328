/* Stands in for GlobalSnapshotManager's posted Runnable lambda (compile-only). */
package unnamed;

public final class RunnableDispatch implements Runnable {
    public RunnableDispatch(Object payload, byte kind) { }

    @Override
    public void run() { throw new UnsupportedOperationException(); }
}
