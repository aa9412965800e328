/* Stands in for compose ui-graphics' ColorSpaces transfer functions (PQ and HLG) (compile-only). */
package unnamed;

public final class ColorSpaces {
    private ColorSpaces() { }

    public static final Object c = null, d = null;

    public static double a(Object parameters, double x) { throw new UnsupportedOperationException(); }

    public static double b(Object parameters, double x) { throw new UnsupportedOperationException(); }

    public static double c(Object parameters, double x) { throw new UnsupportedOperationException(); }

    public static double d(Object parameters, double x) { throw new UnsupportedOperationException(); }
}
