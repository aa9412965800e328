/* Stands in for a compose ui-graphics float function interface (compile-only). */
package unnamed;

public interface FloatFunction {
    float a(float value);
}
