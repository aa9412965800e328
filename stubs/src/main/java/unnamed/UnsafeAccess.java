/* Stands in for the sun.misc.Unsafe holder that kotlinx.coroutines/atomicfu merged into the app. */
package unnamed;

public final class UnsafeAccess {
    private UnsafeAccess() { }

    public static final sun.misc.Unsafe UNSAFE;

    static {
        try {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
