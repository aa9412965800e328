/* Stands in for a compose ui-graphics float function interface under its short name (compile-only). */
package unnamed;

public interface pf {
    float a(float value);
}
