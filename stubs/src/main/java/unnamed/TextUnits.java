/* Stands in for androidx.compose.ui.unit.TextUnit (packed long: unit type in bits 32-39, float bits below) and the sp extension. */
package unnamed;

public final class TextUnits {
    private TextUnits() { }

    private static final long SP = 0x100000000L;

    public static long sp(int value) { return SP | (Float.floatToRawIntBits(value) & 0xffffffffL); }

    public static long sp(float value) { return SP | (Float.floatToRawIntBits(value) & 0xffffffffL); }

    static boolean specified(long unit) { return (unit & 0xff00000000L) != 0; }

    static float value(long unit) { return Float.intBitsToFloat((int) unit); }
}
