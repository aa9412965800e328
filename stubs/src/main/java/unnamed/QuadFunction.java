/* Stands in for kotlin.jvm.functions.Function4 under its renamed name and method, as the autofill callback implements it (compile-only). */
package unnamed;

public interface QuadFunction {
    Object notifyEntered(Object left, Comparable top, Object right, Object bottom);
}
