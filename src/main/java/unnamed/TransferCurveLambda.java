/*
 * Maps a double through a curve picked by the byte kind given at construction, returns floats
 * unchanged and has an empty cancel. The static helpers each build a message from their arguments
 * and throw one fixed exception type, so a caller raises the error in a single call.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class TransferCurveLambda implements FloatFunction, DoubleFunction, Cancellable {
    public static final int e = 0;
    /**
     * Read on every b call: 1 and 2 pick the two piecewise curves, 3 to 6 hand the value to ColorSpaces,
     * and any other value, e (0) included, returns the input.
     */
    public final byte kind;

    public TransferCurveLambda(byte kind) {
        this.kind = kind;
    }

    public static void c() {
        throw new ClassCastException();
    }

    public static void d(int first, int second, Object middle, String prefix) {
        // The message order is prefix, first, middle, second, then ")."; for example prefix "Index
        // ", first 3, middle " > ", second 2 gives "Index 3 > 2).".
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(first).append(middle).append(second).append(").")
                .toString());
    }

    public static void e(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void f(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    public static void h(String prefix, int start, int offset) {
        String message = new StringBuilder(prefix).append(start).append(") offset is outside of text region ").append(offset)
                .toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void i(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void j(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    public static void k() {
        throw new ThrowOutlineException();
    }

    public static void l(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void m(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void n() {
        throw new ThrowOutlineException();
    }

    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void p() {
        throw new NoSuchElementException();
    }

    @Override
    public final float a(float f) {
        return f;
    }

    @Override
    public final double b(double value) {
        switch (this.kind) {
            case 1: {
                // The curve works on the magnitude and copySign restores the sign, so b(-x) equals
                // -b(x). At or above the threshold the magnitude is raised to the 5/12 power and
                // rescaled, below it is divided linearly: 0.5 gives (0.7492 - 0.0521) / 0.9479 ≈
                // 0.735, and 0.001 gives about 0.0129.
                double abs = value < 0.0d ? -value : value;
                return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, value);
            }
            case 2: {
                // Inverse of case 1 with the same sign handling: at or above 0.04045 the scaled
                // and offset magnitude is raised to 2.4, below it the same linear factor
                // multiplies, so 0.735 comes back to about 0.5.
                double abs = value < 0.0d ? -value : value;
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, value);
            }
            case 3: {
                // Cases 3 to 6 call four different ColorSpaces methods with the value unchanged, 3 and 4
                // passing ColorSpaces.c and 5 and 6 passing ColorSpaces.d.
                return ColorSpaces.b(ColorSpaces.c, value);
            }
            case 4: {
                return ColorSpaces.a(ColorSpaces.c, value);
            }
            case 5: {
                return ColorSpaces.d(ColorSpaces.d, value);
            }
            case 6: {
                return ColorSpaces.c(ColorSpaces.d, value);
            }
            default:
                return value;
        }
    }

    @Override
    public final void cancel() {
    }
}
