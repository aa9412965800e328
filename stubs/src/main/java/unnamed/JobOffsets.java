/* Stands in for kotlinx.coroutines.JobSupport's _parentHandle field offset (compile-only: ScopedJob has no instances, so it is never read). */
package unnamed;

public final class JobOffsets {
    private JobOffsets() { }

    public static final long PARENT_HANDLE = 0L;
}
