/* Stands in for androidx.compose.ui.input.key.Key (the keys a slider handles, packed as longs) and the key-action conversion (compile-only). */
package unnamed;

public final class KeyCodes {
    private KeyCodes() { }

    /** Key(nativeKeyCode shl 32), as compose ui packs android key codes. */
    public static final long ArrowRight = 22L << 32, ArrowLeft = 21L << 32, ArrowDown = 20L << 32, ArrowUp = 19L << 32,
            MoveHome = 122L << 32, MoveEnd = 123L << 32, PageDown = 93L << 32, PageUp = 92L << 32;

    public static boolean matches(long key, long other) { return key == other; }

    public static Object toPlatform(int action) { throw new UnsupportedOperationException(); }
}
