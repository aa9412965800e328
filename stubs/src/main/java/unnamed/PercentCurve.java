/* Stands in for a material3 motion curve token value (compile-only). */
package unnamed;

public class PercentCurve {
}
