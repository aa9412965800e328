/* The native engine as MainActivity.nativeSession() reports it: the engine handle and whether it is running. */
package unnamed;

public final class NativeSession {
    public final long handle;
    public final boolean active;

    public NativeSession(long handle, boolean active) {
        this.handle = handle;
        this.active = active;
    }
}
